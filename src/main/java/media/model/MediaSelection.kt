/*
 * Holds a media choice as nullable mutable fields with Gson keys, and is Serializable for Java
 * serialization.
 */
package media.model

import com.google.gson.annotations.SerializedName
import com.nightcode.mediapicker.domain.constants.SortMode
import com.nightcode.mediapicker.domain.constants.SortOrder
import java.io.Serializable

/**
 * Every field defaults to null; fileName is private and uses the snake-case key file_name.
 */
class MediaSelection(
    @field:SerializedName("uri") var uri: String? = null,
    @field:SerializedName("folderName") var folderName: String? = null,
    @field:SerializedName("file_name") private var fileName: String? = null,
    @field:SerializedName("sortMode") var sortMode: SortMode? = null,
    @field:SerializedName("sortOrder") var sortOrder: SortOrder? = null,
) : Serializable
