/*
 * Holds a video item: MediaModel fields plus public mutable width, height and duration, all
 * nullable and Gson-mapped.
 */
package media.model

import com.google.gson.annotations.SerializedName

/**
 * Extras here are public vars, editable after construction.
 */
data class VideoModel(
    @field:SerializedName("title") override val title: String,
    @field:SerializedName("uri") override val uri: String,
    @field:SerializedName("size") override val size: Long,
    @field:SerializedName("path") override val path: String?,
    @field:SerializedName("width") var width: String?,
    @field:SerializedName("height") var height: String?,
    @field:SerializedName("duration") var duration: Long?
) : MediaModel(title, uri, size, path)
