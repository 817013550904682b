package media.model

import serialization.FieldAlias

/**
 * These fields are mutable, so equals and hashCode change when they are reassigned.
 */
data class VideoModel(
    @field:FieldAlias("title") override val title: String,
    @field:FieldAlias("uri") override val uri: String,
    @field:FieldAlias("size") override val size: Long,
    @field:FieldAlias("path") override val path: String?,
    @field:FieldAlias("width") var width: String?,
    @field:FieldAlias("height") var height: String?,
    @field:FieldAlias("duration") var duration: Long?
) : MediaModel(title, uri, size, path)
