/*
 * Holds an audio item: the shared MediaModel fields plus a duration, all mapped to JSON keys by
 * Gson.
 */
package media.model

import com.google.gson.annotations.SerializedName

data class AudioModel(
    @field:SerializedName("title") override val title: String,
    @field:SerializedName("uri") override val uri: String,
    @field:SerializedName("size") override val size: Long,
    @field:SerializedName("path") override val path: String?,
    @field:SerializedName("duration") private val duration: Long
) : MediaModel(title, uri, size, path) {

    /**
     * Sole public read of the private duration.
     */
    fun getDuration(): Long {
        return duration
    }
}
