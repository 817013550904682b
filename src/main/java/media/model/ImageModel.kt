/*
 * Holds an image item: MediaModel fields plus a nullable string width and height, Gson-mapped.
 */
package media.model

import com.google.gson.annotations.SerializedName

/**
 * Private width and height have no getter but still count in the generated equals and hashCode.
 */
data class ImageModel(
    @field:SerializedName("title") override val title: String,
    @field:SerializedName("uri") override val uri: String,
    @field:SerializedName("size") override val size: Long,
    @field:SerializedName("path") override val path: String?,
    @field:SerializedName("width") private val width: String?,
    @field:SerializedName("height") private val height: String?
) : MediaModel(title, uri, size, path)
