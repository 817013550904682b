/*
 * Holds the offsets, paths, format details and stream lists of one media item as a mutable record
 * that Gson maps to and from JSON and that Java serialization can pass around whole. Every
 * property has a default, so Kotlin also emits a no-argument constructor, which Gson uses; keys
 * missing from the JSON then keep these defaults.
 */
package app.media

import com.google.gson.annotations.SerializedName
import audioinfo.AudioTimeLine
import audioinfo.TrimmedAudioInformation
import com.example.mutevideo.constants.FileFormat
import java.io.Serializable

/**
 * equals, hashCode and copy come from every constructor property, and all are vars, so changing
 * one while the object is a hash key breaks lookup. copy is shallow: the three stream lists and
 * nested objects stay shared. The two timestamps lack SerializedName, so Gson keys them by field
 * name, and JvmField exposes them to Java as plain public fields.
 */
data class AudioInfo(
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
    var fileName:String? = null

    ):Serializable
