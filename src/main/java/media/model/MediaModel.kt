/*
 * Common base for the media items, with Gson keys and a mutable isSelected flag that starts false.
 */
package media.model

import com.google.gson.annotations.SerializedName

open class MediaModel(
    @field:SerializedName("title") open val title: String,
    @field:SerializedName("uri") open val uri: String,
    @field:SerializedName("size") open val size: Long,
    @field:SerializedName("path") open val path: String?,
    @field:SerializedName("selected") var isSelected: Boolean = false,
)
