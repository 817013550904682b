package app.activitycallbacks

import androidx.lifecycle.MutableLiveData
import app.media.AudioInfo
import app.media.ProcessingInfo
import app.media.StreamInfo
import com.example.mutevideo.MuteOptions
import com.example.mutevideo.services.ProcessStatus

/*
 * The names the editor's callbacks (MediaInfoCallback, CreatedVideoScreenClickListener,
 * TimelineChangeListener) use, mapped onto the members LiveData and ProcessingInfo declare.
 */

/** LiveData.setValue under the shrunk name the callbacks call. */
fun <T> MutableLiveData<T>.i(value: T?) {
    this.value = value
}

var ProcessingInfo.id: Int
    get() = objectId
    set(value) { objectId = value }
var ProcessingInfo.filePath: String?
    get() = inputFilepath
    set(value) { inputFilepath = value }
var ProcessingInfo.rotation: Int
    get() = videoRotation
    set(value) { videoRotation = value }
var ProcessingInfo.frameRate: String?
    get() = originalFPs
    set(value) { originalFPs = value }
var ProcessingInfo.audioStreams: ArrayList<StreamInfo>?
    get() = audioStreamInfo
    set(value) { audioStreamInfo = value }
var ProcessingInfo.subtitleStreams: ArrayList<StreamInfo>?
    get() = subtitleStreamInfo
    set(value) { subtitleStreamInfo = value }
var ProcessingInfo.videoStreams: ArrayList<StreamInfo>?
    get() = videoStreamInfo
    set(value) { videoStreamInfo = value }
/** The video's length in ms. */
var ProcessingInfo.duration: Long
    get() = fileDuration
    set(value) { fileDuration = value }
var ProcessingInfo.startTimeMs: Long
    get() = startMs
    set(value) { startMs = value }
var ProcessingInfo.endTimeMs: Long
    get() = endMs
    set(value) { endMs = value }
var ProcessingInfo.startTimeSec: Float
    get() = startSec
    set(value) { startSec = value }
var ProcessingInfo.endTimeSec: Float
    get() = endSec
    set(value) { endSec = value }
var ProcessingInfo.inputUri: String?
    get() = uri
    set(value) { uri = value }
var ProcessingInfo.status: ProcessStatus?
    get() = processStatus
    set(value) { processStatus = value }
/** The video's length in seconds: where KEEP_ORIGINAL's second silent part ends (lastsec). */
var ProcessingInfo.durationSec: Float
    get() = lastsec
    set(value) { lastsec = value }
var ProcessingInfo.muteOption: MuteOptions?
    get() = muteOptions
    set(value) { muteOptions = value }
var ProcessingInfo.containsAudio: Boolean
    get() = isAudioSelected
    set(value) { isAudioSelected = value }
var ProcessingInfo.audioList: ArrayList<AudioInfo>?
    get() = audioInfo
    set(value) { audioInfo = value }
