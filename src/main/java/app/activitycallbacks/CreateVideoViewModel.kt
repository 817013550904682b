package app.activitycallbacks

import android.app.Application
import android.net.Uri
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.filepicker.AppUtils
import app.media.ProcessingInfo
import com.arthenica.ffmpegkit.FFmpegKitConfig

class CreateVideoViewModel(
    application: Application,
    savedStateHandle: SavedStateHandle
) : AndroidViewModel(application) {
    var listener: Listener? = null
    // The range's ends in ms: written by the start/end observers (startTime/endTime), read by save.
    @JvmField
    var startTime: Long = 0L
    @JvmField
    var endTime: Long = 0L
    // Where the timeline's handles are, in ms of totalDuration (the probed video's length).
    @JvmField
    var leftPosition: Long = 0L
    @JvmField
    var rightPosition: Long = 0L
    @JvmField
    var totalDuration: Long = 0L
    var segmentLength: Long = 0L
    var segmentTotal: Long = 0L
    val isPlaying = MutableLiveData(false)
    val startPosition = MutableLiveData(0L)

    val duration = MutableLiveData(0L)
    /**
     * Must be assigned before its first read; a lateinit property throws
     * UninitializedPropertyAccessException otherwise.
     */
    lateinit var videoUri: Uri

    val endPosition = MutableLiveData(0L)
    val isReady = MutableLiveData(false)
    val isVideoLoaded = MutableLiveData(false)
    val isPlayerReady = MutableLiveData(false)
    var isDurationInitialized = false
    var initialDuration: Long = 0L

    // Exposed as a field so it does not clash with getProcessingInfo()
    @JvmField
    var processingInfo: ProcessingInfo? = null
    var isProcessing = false
    /** The probed video's info, the same one as processingInfo; its length is the timeline's total. */
    var currentProcessingInfo: ProcessingInfo?
        get() = processingInfo
        set(value) {
            processingInfo = value
            totalDuration = value?.fileDuration ?: 0L
        }

    fun getTimelineRange(): LongRange = leftPosition..rightPosition

    fun resolveFilePath(uri: Uri): String {
        val filePath: String
        Log.d("TAG", "getFilePath: ")
        // If the SAF lookup throws, the literal "empty" is passed on to getFileName, which still
        // receives the uri.
        filePath = try {
            FFmpegKitConfig.getSafParameterForRead(getApplication<Application>(), uri)
        } catch (e: java.lang.Exception) {
            "empty"
        }
        val name = AppUtils.getFileName(filePath, uri, getApplication())
        return name
    }

    var lastUpdate: Long = 0
    var videoDuration: Long = 0

    fun getProcessingInfo(): ProcessingInfo {
        Log.d("CreatedVideoScreenViewM", "getProcessingInfo: " + processingInfo!!.startMs)
        // Throws NullPointerException unless processingInfo was assigned before this call.
        return processingInfo!!
    }

    fun getSelectedDuration(): Long? {
        Log.d("TAGTAG", "getSelectedDuration: " + (endPosition.value?.minus(startPosition.value!!)))

        // Null when endPosition holds null; throws if startPosition holds null. Start 2000, end
        // 5000 gives 3000.
        return endPosition.value?.minus(startPosition.value!!)
    }

    interface Listener {
        fun onComplete()
    }
}
