package audioinfo

import app.media.AudioInfo
import app.media.OutputInfo
import app.media.StreamInfo

/*
 * The names AudioInfoResponseHandler and MediaInfo.toConfig use, mapped onto the members AudioInfo,
 * OutputInfo and this package's MediaInfo declare.
 */

var AudioInfo.audioBitrate: Int
    get() = audiobitRate
    set(value) { audiobitRate = value }
var AudioInfo.channels: Int
    get() = audioChannel
    set(value) { audioChannel = value }
var AudioInfo.rotation: Int
    get() = videoRotation
    set(value) { videoRotation = value }
var AudioInfo.audioStreams: ArrayList<StreamInfo>?
    get() = audioStreamInfo
    set(value) { audioStreamInfo = value }
var AudioInfo.subtitleStreams: ArrayList<StreamInfo>?
    get() = subtitleStreamInfo
    set(value) { subtitleStreamInfo = value }
var AudioInfo.videoStreams: ArrayList<StreamInfo>?
    get() = videoStreamInofo
    set(value) { videoStreamInofo = value }
/** The audio file's length in ms. */
var AudioInfo.duration: Long
    get() = fileDuration
    set(value) { fileDuration = value }
/** The picked uri, as a string. */
var AudioInfo.uri: String?
    get() = inputFileUri
    set(value) { inputFileUri = value }

val MediaInfo.rawOutput: String?
    get() = infoMessage
val MediaInfo.channels: Int
    get() = numOfChannel
val MediaInfo.audioStreams: ArrayList<StreamInfo>?
    get() = audioStreamInfo
val MediaInfo.subtitleStreams: ArrayList<StreamInfo>?
    get() = subtitleStreamInfo
val MediaInfo.videoStreams: ArrayList<StreamInfo>?
    get() = videoStreamInfo

/** The extension of the probed file, e.g. "mp3". */
fun MediaInfo.getFileFormat(): String? = extension

var OutputInfo.audioBitrate: Int
    get() = audiobitRate
    set(value) { audiobitRate = value }
var OutputInfo.videoStreamInfo: ArrayList<StreamInfo>?
    get() = videoStreamInofo
    set(value) { videoStreamInofo = value }
