/*
 * Carries the same properties under the same JSON keys as AudioInfo, plus fileSize, as a mutable
 * record for Gson and Java serialization. All properties are defaulted, so Kotlin emits a
 * no-argument constructor that Gson uses, and absent keys keep their defaults.
 */
package app.media

import com.google.gson.annotations.SerializedName
import audioinfo.AudioTimeLine
import audioinfo.TrimmedAudioInformation
import com.example.mutevideo.constants.FileFormat
import java.io.Serializable

/**
 * Java serialization writes each non-null property, so it throws NotSerializableException if a set
 * StreamInfo, AudioTimeLine, TrimmedAudioInformation or FileFormat value is not itself
 * serializable. Generated copy shares the stream lists, and equals and hashCode read mutable vars,
 * so an instance kept as a hash key must not change. fileSize is a Long, so a JSON value beyond
 * Int range still fits.
 */
data class OutputInfo(
    @SerializedName("startOffset")
    var startOffset:Float = 0F,
    @SerializedName("endOffset")
    var endOffset:Float = 100f,
    @SerializedName("inputFilepath")
    var inputFilepath:String? = null,
    @SerializedName("inputFileUri")
    var inputFileUri:String? = null,

    @SerializedName("infoMessage")
    var infoMessage: String? = null,
    @SerializedName("audioBitrate")
    var audioBitrate:Int = 0,
    @SerializedName("height")
    var height:Int = 0,
    @SerializedName("width")
    var width:Int = 0,
    @SerializedName("fileFormat")
    var fileFormat: FileFormat? = null,
    @SerializedName("audioChannel")
    var audioChannel:Int = 0,
    @SerializedName("sampleRate")
    var sampleRate:Int = 0,
    @SerializedName("videoRotation")
    var videoRotation:Int = 0,
    @SerializedName("audioStreamInfo")
    var audioStreamInfo:ArrayList<StreamInfo>? = null,
    @SerializedName("subtitleStreamInfo")
    var subtitleStreamInfo:ArrayList<StreamInfo>? = null,
    @SerializedName("videoStreamInfo")
    var videoStreamInfo:ArrayList<StreamInfo>? = null,
    @SerializedName("audioInputInformation")
    var audioInputInformation: AudioTimeLine? = null,
    @SerializedName("trimmedAudioInformation")
    var trimmedAudioInformation: TrimmedAudioInformation? = null,
    @SerializedName("originalFPs")
    var originalFPs:String? = null,
    @SerializedName("fileDuration")
    var fileDuration:Long = 0L,
    @SerializedName("selected")
    var selected:Boolean = false,
    @SerializedName("objectId")
    var objectId:Int = 0,
    @SerializedName("deleteAudio")
    var deleteAudio:Boolean = false,
    @JvmField
    var endTimeStamp:String? = null,
    @JvmField
    var startTimeStamp:String? = null,
    @SerializedName("fileName")
    var fileName:String? = null,
    @SerializedName("fileSize")
    var fileSize:Long = 0
    ):Serializable
