/*
 * Handles the result of the audio file picker: a pick whose name ends in a supported audio
 * extension is handed to FFmpeg for probing, and any other pick shows an error toast. onSuccess
 * builds an AudioParseRequest on the activity, runs ffmpeg -hide_banner -i on a SAF read parameter
 * for activity.audioUri through FFmpegKitUseCase with an AudioInfoResponseHandler, and then
 * attaches a ParsedAudioCallback as the request's listener. The audio progress bar is shown at the
 * start and is hidden here only when the pick is rejected.
 */
package app.activitycallbacks

import android.util.Log
import android.view.View
import android.widget.Toast
import app.filepicker.AppUtils
import app.mutevideo.callbacks.FileSelectCallback
import com.arthenica.ffmpegkit.FFmpegKitConfig
import com.arthenica.ffmpegkit.usecase.FFmpegKitUseCase
import com.example.mutevideo.activity.createdvideoscreen.CreatedVideoScreenActivity
import audioinfo.AudioInfoResponseHandler
import audioinfo.AudioParseRequest
import app.collections.ResultHolder
import app.media.AudioInfo

class AudioFileSelectCallback(private val activity: CreatedVideoScreenActivity) :
    FileSelectCallback {
    /**
     * Shows the picker's failure message as a long toast and leaves the progress bar as it is.
     */
    override fun onFailure(message: String?) {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
    }

    override fun onSuccess(inputFilePath: String) {
        Log.d(TAG, "getFilePath: in $inputFilePath")
        activity.binding.audioProgress.setVisibility(View.VISIBLE)
        Log.d(
            TAG,
            "onSuccessTakingAudio: " + AppUtils.getFileName(
                inputFilePath,
                activity.audioUri,
                activity
            )
        )
        // The name comes from AppUtils.getFileName using both the path and activity.audioUri, and
        // a null name is rejected as an invalid file.
        val fileName = AppUtils.getFileName(
            inputFilePath,
            activity.audioUri,
            activity
        )

        if (fileName != null) {
            // The extension is the text after the last dot and must match a supported format
            // exactly: "song.mp3" gives "mp3", while "song" splits into one part and is rejected.
            val fileNameSplit = fileName.split(".")
            if (fileNameSplit.size > 1 && AppUtils.supportedAudioFormats
                    .any { it == fileNameSplit.last() }
            ) {
                activity.audioParseRequest = AppUtils.getFileName(
                    inputFilePath,
                    activity.audioUri,
                    activity
                )?.let {
                    AudioParseRequest(
                        activity,
                        inputFilePath,
                        it
                    )
                }
                val parseRequest = activity.audioParseRequest
                if (parseRequest != null) {
                    val audioUri = activity.audioUri
                    Log.d("AudioInformationParser", "buildMediaInfo: ")
                    // FFmpeg reads the file through this SAF parameter built from
                    // activity.audioUri, not through inputFilePath.
                    val inputPath = FFmpegKitConfig.getSafParameterForRead(parseRequest.context, audioUri)
                    val command = arrayOf("-hide_banner", "-i", inputPath)
                    Log.d("AudioInformationParser", "buildMediaInfo: com" + command[2])
                    // The saf:-1 check only picks which log line is written, and the command runs
                    // either way.
                    if (command[2].contains("saf:-1")) {
                        Log.d("AudioInformationParser", "buildAudioInfo: there is an error")
                    } else {
                        Log.d("AudioInformationParser", "buildAudioInfo: no error found")
                    }
                    Log.d("AudioInformationParser", "buildAudioInfo: " + command.contentToString())
                    val responseHandler = AudioInfoResponseHandler(parseRequest, audioUri)
                    Log.d("AudioInformationParser", "buildAudioInfo: onexefsfsff")
                    FFmpegKitUseCase.getInstance().execute(command, responseHandler)
                    Log.d("AudioInformationParser", "buildAudioInfo: after")
                }
                val resultHolder = ResultHolder<AudioInfo>()
                // The listener is assigned after execute has been called, and each pick gets a new
                // empty ResultHolder.
                activity.audioParseRequest?.listener =
                    ParsedAudioCallback(this.activity, resultHolder)
            } else {
                activity.binding.audioProgress.setVisibility(View.GONE)
                Toast.makeText(activity, "Invalid File Selected", Toast.LENGTH_LONG).show()
            }
        } else {
            activity.binding.audioProgress.setVisibility(View.GONE)
            Toast.makeText(activity, "Invalid File Selected", Toast.LENGTH_LONG).show()
        }
    }

    companion object {
        private const val TAG = "CreatedVideoScreenActiv"
    }
}
