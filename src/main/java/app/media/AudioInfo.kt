package app.media

import com.google.gson.annotations.SerializedName as b_2
import audioinfo.AudioTimeLine
import audioinfo.TrimmedAudioInformation
import com.example.mutevideo.constants.FileFormat
import java.io.Serializable

/**
 * Serializable without a declared serialVersionUID, so the JVM derives one from the class shape.
 * Adding, removing or retyping a property makes older serialized copies unreadable. Java
 * serialization also needs StreamInfo, AudioTimeLine and TrimmedAudioInformation to be
 * Serializable whenever those fields are non-null. Generated equals and hashCode read every
 * mutable property, so changing one changes its hash-based lookup.
 */
data class AudioInfo(
    @b_2("startOffset")
    var startOffset:Float = 0F,
    @b_2("endOffset")
    var endOffset:Float = 100f,
    @b_2("inputFilepath")
    var inputFilepath:String? = null,
    @b_2("inputFileUri")
    var inputFileUri:String? = null,

    @b_2("infoMessage")
    var infoMessage: String? = null,
    @b_2("audioBitrate")
    var audioBitrate:Int = 0,
    @b_2("height")
    var height:Int = 0,
    @b_2("width")
    var width:Int = 0,
    @b_2("fileFormat")
    var fileFormat: FileFormat? = null,
    @b_2("audioChannel")
    var audioChannel:Int = 0,
    @b_2("sampleRate")
    var sampleRate:Int = 0,
    @b_2("videoRotation")
    var videoRotation:Int = 0,
    @b_2("audioStreamInfo")
    var audioStreamInfo:ArrayList<StreamInfo>? = null,
    @b_2("subtitleStreamInfo")
    var subtitleStreamInfo:ArrayList<StreamInfo>? = null,
    @b_2("videoStreamInfo")
    var videoStreamInfo:ArrayList<StreamInfo>? = null,
    @b_2("audioInputInformation")
    var audioInputInformation: AudioTimeLine? = null,
    @b_2("trimmedAudioInformation")
    var trimmedAudioInformation: TrimmedAudioInformation? = null,
    @b_2("originalFPs")
    var originalFPs:String? = null,
    @b_2("fileDuration")
    var fileDuration:Long = 0L,
    @b_2("selected")
    var selected:Boolean = false,
    @b_2("objectId")
    var objectId:Int = 0,
    @b_2("deleteAudio")
    var deleteAudio:Boolean = false,
    @JvmField
    var endTimeStamp:String? = null,
    @JvmField
    var startTimeStamp:String? = null,
    @b_2("fileName")
    var fileName:String? = null

    ):Serializable
