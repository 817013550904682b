package media.model

import serialization.FieldAlias

data class AudioModel(
    @field:FieldAlias("title") override val title: String,
    @field:FieldAlias("uri") override val uri: String,
    @field:FieldAlias("size") override val size: Long,
    @field:FieldAlias("path") override val path: String?,
    @field:FieldAlias("duration") private val duration: Long
) : MediaModel(title, uri, size, path) {

    /**
     * duration is private, so this getter is its only read from outside.
     */
    fun getDuration(): Long {
        return duration
    }
}
