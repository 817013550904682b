/*
 * Holds the settings and results for one media item as a mutable bag of properties that Gson reads
 * and writes by the keys in @SerializedName, and that Java serialization can also carry. Callers
 * set fields in any order, and nothing here checks ranges or links between them, such as a start
 * coming before an end. equals and hashCode walk the same 39 properties, so two instances are
 * equal only when every one of them matches. toString prints them all for logs.
 */
package app.media

import audioinfo.AudioTimeLine
import audioinfo.TrimmedAudioInformation
import com.example.mutevideo.MuteOptions
import com.example.mutevideo.constants.FileFormat
import com.example.mutevideo.services.ProcessStatus
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ProcessingInfo(
    @SerializedName("startOffset")
    var startOffset: Float = 0F,
    @SerializedName("endOffset")
    var endOffset: Float = 100F,
    @SerializedName("inputFilepath")
    var inputFilepath: String? = null,
    @SerializedName("inputFileUri")
    var inputFileUri: String? = null,
    @SerializedName("infoMessage")
    var infoMessage: String? = null,

    @SerializedName("audioBitrate")
    var audioBitrate: Int = 0,
    @SerializedName("height")
    var height: Int = 0,
    @SerializedName("width")
    var width: Int = 0,
    @SerializedName("fileFormat")
    var fileFormat: FileFormat? = null,
    @SerializedName("audioChannel")
    var audioChannel: Int = 0,
    @SerializedName("sampleRate")
    var sampleRate: Int = 0,
    @SerializedName("videoRotation")
    var videoRotation: Int = 0,
    @SerializedName("audioStreamInfo")
    var audioStreamInfo: ArrayList<StreamInfo>? = null,
    @SerializedName("subtitleStreamInfo")
    var subtitleStreamInfo: ArrayList<StreamInfo>? = null,
    @SerializedName("videoStreamInfo")
    var videoStreamInfo: ArrayList<StreamInfo>? = null,
    @SerializedName("audioInputInformation")
    var audioInputInformation: AudioTimeLine? = null,
    @SerializedName("trimmedAudioInformation")
    var trimmedAudioInformation: TrimmedAudioInformation? = null,
    @SerializedName("originalFPs")
    var originalFPs: String? = null,
    @SerializedName("fileDuration")
    var fileDuration: Long = 0,
    @SerializedName("selected")
    var selected: Boolean = false,
    @SerializedName("objectId")
    var objectId: Int = 0,
    @SerializedName("deleteAudio")
    var deleteAudio: Boolean = false,
    var endTimeStamp: String? = null,
    var startTimeStamp: String? = null,
    @SerializedName("fileName")
    var fileName: String? = null,
    @SerializedName("startMs")
    var startMs: Long = 0L,
    @SerializedName("endMs")
    var endMs: Long = 0L,
    @SerializedName("startSec")
    var startSec: Float = 0.0F,
    @SerializedName("endSec")
    var endSec: Float = 0.0F,
    @SerializedName("uri")
    var uri: String? = null,
    @SerializedName("totalVideoDuration")
    var totalVideoDuration: Int = 0,
    @SerializedName("outputPath")
    var outputPath: String? = null,
    @SerializedName("processStatus")
    var processStatus: ProcessStatus? = null,
    @SerializedName("startingsec")
    var startingsec: Float = 0.0F,
    @SerializedName("lastsec")
    var lastsec: Float = 0.0F,
    @SerializedName("muteOptions")
    var muteOptions: MuteOptions? = null,
    @SerializedName("isAudioSelected")
    var isAudioSelected: Boolean = false,

    @SerializedName("audioInfo")
    var audioInfo: ArrayList<AudioInfo>? = null,

    @SerializedName("outputInfo")
    var outputInfo: OutputInfo? = null


):Serializable{


    // Value equality across all 39 properties. Any property added to the constructor must be added
    // here, in hashCode and in toString, or equal-looking items will compare or hash differently.
    override fun equals(other: Any?): Boolean {
        // Same reference: skips the field-by-field walk.
        if (this === other) return true
        // Also smart-casts other, so the checks below can read its properties directly.
        if (other !is ProcessingInfo) return false

        // Floats are compared bitwise, consistent with hashCode
        if (startOffset.compareTo(other.startOffset) != 0) return false
        // Float.compareTo treats 0F and -0F as different and NaN as equal to NaN. So an item with
        // endOffset -0F is not equal to one with 0F, while two items whose endOffset is NaN are
        // equal.
        if (endOffset.compareTo(other.endOffset) != 0) return false
        if (inputFilepath != other.inputFilepath) return false
        if (inputFileUri != other.inputFileUri) return false
        if (infoMessage != other.infoMessage) return false
        if (audioBitrate != other.audioBitrate) return false
        if (height != other.height) return false
        if (width != other.width) return false
        if (fileFormat != other.fileFormat) return false
        if (audioChannel != other.audioChannel) return false
        if (sampleRate != other.sampleRate) return false
        if (videoRotation != other.videoRotation) return false
        // ArrayList equality is element by element in order, so it depends on StreamInfo's own
        // equals. The same stream list in a different order makes the items unequal, and null
        // differs from an empty list.
        if (audioStreamInfo != other.audioStreamInfo) return false
        if (subtitleStreamInfo != other.subtitleStreamInfo) return false
        if (videoStreamInfo != other.videoStreamInfo) return false
        if (audioInputInformation != other.audioInputInformation) return false
        if (trimmedAudioInformation != other.trimmedAudioInformation) return false
        if (originalFPs != other.originalFPs) return false
        if (fileDuration != other.fileDuration) return false
        if (selected != other.selected) return false
        if (objectId != other.objectId) return false
        if (deleteAudio != other.deleteAudio) return false
        if (endTimeStamp != other.endTimeStamp) return false
        if (startTimeStamp != other.startTimeStamp) return false
        if (fileName != other.fileName) return false
        if (startMs != other.startMs) return false
        if (endMs != other.endMs) return false
        // Same bitwise Float rule as the offsets above, applied to the second-based fields.
        if (startSec.compareTo(other.startSec) != 0) return false
        if (endSec.compareTo(other.endSec) != 0) return false
        if (uri != other.uri) return false
        if (totalVideoDuration != other.totalVideoDuration) return false
        if (outputPath != other.outputPath) return false
        if (processStatus != other.processStatus) return false
        if (startingsec.compareTo(other.startingsec) != 0) return false
        if (lastsec.compareTo(other.lastsec) != 0) return false
        if (muteOptions != other.muteOptions) return false
        if (isAudioSelected != other.isAudioSelected) return false
        if (audioInfo != other.audioInfo) return false
        if (outputInfo != other.outputInfo) return false

        // Reached only when all 39 properties matched.
        return true
    }

    // Folds each property into an Int with the usual multiply-by-31 step in the same order as
    // equals. Overflow wraps silently, which is expected. Since the properties are mutable,
    // changing one while the instance sits in a HashSet or HashMap key changes its hash and hides
    // it from lookups.
    override fun hashCode(): Int {
        // Float.hashCode uses the float's bit pattern. The defaults 0F for startOffset and 100F
        // for endOffset give 0 and 1120403456, so after the next line result is 31 * 0 +
        // 1120403456 = 1120403456.
        var result = startOffset.hashCode()
        result = 31 * result + endOffset.hashCode()
        // A null nullable property adds 0, so null and a value whose hash is 0 contribute the
        // same.
        result = 31 * result + (inputFilepath?.hashCode() ?: 0)
        result = 31 * result + (inputFileUri?.hashCode() ?: 0)
        result = 31 * result + (infoMessage?.hashCode() ?: 0)
        // Int properties are mixed in as their own value.
        result = 31 * result + audioBitrate
        result = 31 * result + height
        result = 31 * result + width
        result = 31 * result + (fileFormat?.hashCode() ?: 0)
        result = 31 * result + audioChannel
        result = 31 * result + sampleRate
        result = 31 * result + videoRotation
        result = 31 * result + (audioStreamInfo?.hashCode() ?: 0)
        result = 31 * result + (subtitleStreamInfo?.hashCode() ?: 0)
        result = 31 * result + (videoStreamInfo?.hashCode() ?: 0)
        result = 31 * result + (audioInputInformation?.hashCode() ?: 0)
        result = 31 * result + (trimmedAudioInformation?.hashCode() ?: 0)
        result = 31 * result + (originalFPs?.hashCode() ?: 0)
        // Long.hashCode xors the upper and lower 32 bits. A duration of 5000 contributes 5000,
        // since its upper half is zero.
        result = 31 * result + fileDuration.hashCode()
        // Booleans add 1 for true and 0 for false.
        result = 31 * result + (if (selected) 1 else 0)
        result = 31 * result + objectId
        result = 31 * result + (if (deleteAudio) 1 else 0)
        result = 31 * result + (endTimeStamp?.hashCode() ?: 0)
        result = 31 * result + (startTimeStamp?.hashCode() ?: 0)
        result = 31 * result + (fileName?.hashCode() ?: 0)
        result = 31 * result + startMs.hashCode()
        result = 31 * result + endMs.hashCode()
        result = 31 * result + startSec.hashCode()
        result = 31 * result + endSec.hashCode()
        result = 31 * result + (uri?.hashCode() ?: 0)
        result = 31 * result + totalVideoDuration
        result = 31 * result + (outputPath?.hashCode() ?: 0)
        result = 31 * result + (processStatus?.hashCode() ?: 0)
        result = 31 * result + startingsec.hashCode()
        result = 31 * result + lastsec.hashCode()
        result = 31 * result + (muteOptions?.hashCode() ?: 0)
        result = 31 * result + (if (isAudioSelected) 1 else 0)
        // List hash combines its elements' hashes in order, matching the ordered list comparison
        // in equals.
        result = 31 * result + (audioInfo?.hashCode() ?: 0)
        result = 31 * result + (outputInfo?.hashCode() ?: 0)
        return result
    }

    // Lists every property with its value for logging. Nested objects print through their own
    // toString. This is not the Gson JSON form and is not meant to be parsed back.
    override fun toString(): String {
        return "ProcessingInfo(startOffset=$startOffset, endOffset=$endOffset, inputFilepath=$inputFilepath, inputFileUri=$inputFileUri, infoMessage=$infoMessage, audiobitRate=$audioBitrate, height=$height, width=$width, fileFormat=$fileFormat, audioChannel=$audioChannel, sampleRate=$sampleRate, videoRotation=$videoRotation, audioStreamInfo=$audioStreamInfo, subtitleStreamInfo=$subtitleStreamInfo, videoStreamInofo=$videoStreamInfo, audioInputInformation=$audioInputInformation, trimmedAudioInformation=$trimmedAudioInformation, originalFPs=$originalFPs, fileDuration=$fileDuration, selected=$selected, objectId=$objectId, deleteAudio=$deleteAudio, endTimeStamp=$endTimeStamp, startTimeStamp=$startTimeStamp, fileName=$fileName, startMs=$startMs, endMs=$endMs, startSec=$startSec, endSec=$endSec, uri=$uri, totalVideoDuration=$totalVideoDuration, outputPath=$outputPath, processStatus=$processStatus, startingsec=$startingsec, lastsec=$lastsec, muteOptions=$muteOptions, isAudioSelected=$isAudioSelected, audioInfoList=$audioInfo, outputInfo=$outputInfo)"
    }
}
