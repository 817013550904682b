package media.model

import serialization.FieldAlias

/**
 * equals and copy use only these fields; the inherited isSelected is excluded and starts false.
 */
data class FolderModel(
    @field:FieldAlias("title") override val title: String,
    @field:FieldAlias("uri") override val uri: String,
    @field:FieldAlias("size") override val size: Long,
    @field:FieldAlias("path") override val path: String?,
    @field:FieldAlias("thumb") private val thumb: String,
    @field:FieldAlias("fileCount") private val fileCount: Int
) : MediaModel(title, uri, size, path) {

    fun getFileCount(): Int {
        return fileCount
    }

    fun getThumb(): String {
        return thumb
    }
}
