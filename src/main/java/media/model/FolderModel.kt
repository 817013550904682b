/*
 * Holds a folder entry as a MediaModel with a thumbnail string and a file count, both private and
 * read through the two getters.
 */
package media.model

import com.google.gson.annotations.SerializedName

data class FolderModel(
    @field:SerializedName("title") override val title: String,
    @field:SerializedName("uri") override val uri: String,
    @field:SerializedName("size") override val size: Long,
    @field:SerializedName("path") override val path: String?,
    @field:SerializedName("thumb") private val thumb: String,
    @field:SerializedName("fileCount") private val fileCount: Int
) : MediaModel(title, uri, size, path) {

    /**
     * Returns the stored fileCount as given.
     */
    fun getFileCount(): Int {
        return fileCount
    }

    fun getThumb(): String {
        return thumb
    }
}
