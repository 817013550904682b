package media.model

import serialization.FieldAlias

/**
 * width and height are private with no getters, so outside code cannot read them.
 */
data class ImageModel(
    @field:FieldAlias("title") override val title: String,
    @field:FieldAlias("uri") override val uri: String,
    @field:FieldAlias("size") override val size: Long,
    @field:FieldAlias("path") override val path: String?,
    @field:FieldAlias("width") private val width: String?,
    @field:FieldAlias("height") private val height: String?
) : MediaModel(title, uri, size, path)
