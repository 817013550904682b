/*
 * Holds one audio clip's timeline placement, its trimmed range, offsets, duration, id, URI string
 * and file name. Each Gson name equals its property name, so renaming a property keeps the JSON
 * keys, and Serializable permits Java object serialization.
 */
package audioinfo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TrimmedAudioInformation(
    @SerializedName("audioTimeLineStartTime")
    var audioTimeLineStartTime: Long,
    @SerializedName("audioTimeLineEndTime")
    var audioTimeLineEndTime: Long,
    @SerializedName("trimmedAudioStartTime")
    var trimmedAudioStartTime: Long,
    @SerializedName("trimmedAudioEndTime")
    var trimmedAudioEndTime: Long,
    @SerializedName("fileDuration")
    val fileDuration: Long,
    @SerializedName("objectId")
    val objectId: Int,
    @SerializedName("eachAudioUri")
    val eachAudioUri: String,
    @SerializedName("startOffset")
    var startOffset: Float,
    @SerializedName("endOffset")
    var endOffset: Float,
    @SerializedName("fileName")
    val fileName : String
) : Serializable
