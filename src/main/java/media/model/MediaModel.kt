package media.model

import serialization.FieldAlias

/**
 * Open so subclasses can override fields; isSelected is mutable and defaults to false.
 */
open class MediaModel(
    @field:FieldAlias("title") open val title: String,
    @field:FieldAlias("uri") open val uri: String,
    @field:FieldAlias("size") open val size: Long,
    @field:FieldAlias("path") open val path: String?,
    @field:FieldAlias("selected") var isSelected: Boolean = false,
)
