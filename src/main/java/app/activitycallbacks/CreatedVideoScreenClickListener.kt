/*
 * Turns the name typed in the save dialog into a queued processing job and opens the processing
 * screen. onSavedButtonClicked copies the adapter's audio list onto the activity and fills the
 * view model's currentProcessingInfo with trim times in milliseconds and seconds, the output path
 * under Movies/MuteVideo, the duration and the selected audio. It then pauses playback, saves the
 * info through ProcessingInfoSaver and starts VideoProcessingScreenActivity. The view model's
 * times, videoDuration and currentProcessingInfo must already be set, because
 * currentProcessingInfo is dereferenced with !!.
 */
package app.activitycallbacks

import android.content.Intent
import android.os.Environment
import android.util.Log
import app.dialog.InputDialogFragment
import app.filepicker.AppUtils
import com.example.mutevideo.MuteOptions
import com.example.mutevideo.activity.createdvideoscreen.CreatedVideoScreenActivity
import com.example.mutevideo.activity.videoprocessingscreen.VideoProcessingScreenActivity
import com.example.mutevideo.services.ProcessStatus
import processing.ProcessingInfoSaver
import prefs.UserPreferences
import java.io.File

class CreatedVideoScreenClickListener(private val activity: CreatedVideoScreenActivity) :
    InputDialogFragment.InputListener {
    override fun onSavedButtonClicked(input: String?) {

        Log.d(TAG, "onSavedButtonClicked: $input")

        activity.selectedAudioList = activity.audioListAdapter.mAudioList

        // hasAudio is only ever set to true here and never back to false, so an earlier non-empty
        // selection leaves it true.
        if (activity.selectedAudioList!!.size >= 1){
            activity.hasAudio = true
        }
        val viewModel = activity.viewModel


        Log.d(TAG, "onSavedButtonClicked: ${viewModel.startTime} ${activity.hasAudio}")

        // startTime and endTime are positions on the video in milliseconds, and they are also
        // stored unchanged as startMs and endMs.
        val startOffset = viewModel.startTime
        val endOffset = viewModel.endTime
        val isMuteVideo = activity.isMuteVideo
        val audioList = activity.selectedAudioList!!
        Log.d("Jordan", "OnProcessingScreen: ")
        val outputDir = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES)
                .absolutePath + "/MuteVideo"
        )
        // mkdir creates only the MuteVideo level, so the Movies directory must already exist for
        // it to be made.
        if (!outputDir.exists()) {
            outputDir.mkdir()
        }
        // videoDuration is a Long in milliseconds. toInt keeps it exact up to about 24 days.
        val duration = viewModel.videoDuration.toInt()
        // Millisecond values converted to seconds with their fractional part
        val startTimeSec = (startOffset % 1000).toFloat() / 1000f + (startOffset / 1000).toFloat()
        val endTimeSec = (endOffset % 1000).toFloat() / 1000f + (endOffset / 1000).toFloat()
        Log.d("CreatedVideoScreenViewM", "setProcessingInfo: $duration")
        Log.d("CreatedVideoScreenViewM", "setProcessingInfo: $endTimeSec")
        // Same split as above: 83250 ms gives 250 / 1000 = 0.25 plus 83, so lastsec is 83.25 s.
        val durationSec = (duration % 1000).toFloat() / 1000f + (duration / 1000).toFloat()
        val moviesPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES)
            .absolutePath
        // The dialog text is used as the file name as entered, and a null input becomes
        // "null.mp4".
        val outputPath = moviesPath + "/MuteVideo" + File.separator + input + ".mp4"
        UserPreferences.setProcessing(true)
        // Both branches write the same fields, and only muteOptions differs: MUTE_VIDEO when
        // isMuteVideo is true, KEEP_ORIGINAL otherwise.
        if (isMuteVideo) {
            viewModel.currentProcessingInfo!!.startMs = startOffset
            viewModel.currentProcessingInfo!!.endMs = endOffset
            viewModel.currentProcessingInfo!!.startSec = startTimeSec
            viewModel.currentProcessingInfo!!.endSec = endTimeSec
            viewModel.currentProcessingInfo!!.fileName = "$input.mp4"
            Log.d("CreatedVideoScreenViewM", "setProcessingInfo: ${viewModel.videoUri}")
            viewModel.currentProcessingInfo!!.uri = viewModel.videoUri.toString()
            viewModel.currentProcessingInfo!!.fileDuration = duration.toLong()
            viewModel.currentProcessingInfo!!.outputPath = outputPath
            viewModel.currentProcessingInfo!!.processStatus = ProcessStatus.IN_QUEUE
            viewModel.currentProcessingInfo!!.lastsec = durationSec
            viewModel.currentProcessingInfo!!.muteOptions = MuteOptions.MUTE_VIDEO
            // isAudioSelected is true exactly when the copied list has at least one entry.
            if (audioList.isEmpty()) {
                viewModel.currentProcessingInfo!!.isAudioSelected = false
            } else {
                viewModel.currentProcessingInfo!!.isAudioSelected = true
            }
            viewModel.currentProcessingInfo!!.audioInfo = audioList
            Log.d("CreatedVideoScreenViewM", "setProcessingInfo: ${viewModel.currentProcessingInfo}")
        } else {
            viewModel.currentProcessingInfo!!.startMs = startOffset
            viewModel.currentProcessingInfo!!.endMs = endOffset
            viewModel.currentProcessingInfo!!.startSec = startTimeSec
            viewModel.currentProcessingInfo!!.endSec = endTimeSec
            viewModel.currentProcessingInfo!!.fileName = "$input.mp4"
            viewModel.currentProcessingInfo!!.uri = viewModel.videoUri.toString()
            viewModel.currentProcessingInfo!!.fileDuration = duration.toLong()
            viewModel.currentProcessingInfo!!.outputPath = outputPath
            viewModel.currentProcessingInfo!!.processStatus = ProcessStatus.IN_QUEUE
            viewModel.currentProcessingInfo!!.lastsec = durationSec
            viewModel.currentProcessingInfo!!.muteOptions = MuteOptions.KEEP_ORIGINAL
            if (audioList.isEmpty()) {
                viewModel.currentProcessingInfo!!.isAudioSelected = false
            } else {
                viewModel.currentProcessingInfo!!.isAudioSelected = true
            }
            viewModel.currentProcessingInfo!!.audioInfo = audioList
        }



        // This loop only logs, but each entry must carry trimmedAudioInformation or the !! throws
        // before the job is saved.
        for (file in activity.selectedAudioList!!) {
            Log.d(
                TAG,
                "onSavedButtonClicked: " + " ts: " +
                        AppUtils.formatDuration(file.trimmedAudioInformation!!.audioTimeLineStartTime) +
                        " te: " +
                        AppUtils.formatDuration(file.trimmedAudioInformation!!.audioTimeLineEndTime) +
                        " as:" +
                        AppUtils.formatDuration(file.trimmedAudioInformation!!.trimmedAudioStartTime) +
                        "  ae:" +
                        AppUtils.formatDuration(file.trimmedAudioInformation!!.trimmedAudioEndTime)
            )
            Log.d(TAG, "onSavedButtonClicked: " + file.sampleRate)
        }


        // audioInfo from getProcessingInfo must be non-null here, or this throws.
        val list = viewModel.getProcessingInfo().audioInfo!!
        Log.d(TAG, "onSavedButtonClickedlist: " + list.size)
        // Playback is paused by clearing playWhenReady before the processing screen opens.
        if (activity.exoPlayer.isPlaying) {
            activity.exoPlayer.playWhenReady = false
        }
        ProcessingInfoSaver.saveProcessingInfo(viewModel.getProcessingInfo(), activity)

        // The intent is built with the application as its Context, while startActivity is called
        // on the activity.
        val proceingIntent = Intent(activity.application, VideoProcessingScreenActivity::class.java)
        activity.startActivity(proceingIntent)
    }

    companion object {
        private const val TAG = "CreatedVideoScreenActiv"
    }
}
