/*
 * Receives parsed media information for the chosen video and either reports that it has no video
 * stream or loads the video into the screen. On success it copies the metadata into a new
 * ProcessingInfo held by the view model and publishes the loaded, end position, duration and ready
 * values. It then records the duration, notifies the view model's listener, gives the URI to
 * ExoPlayer and prepares it.
 */
package app.activitycallbacks

import android.util.Log
import android.view.View
import app.media.ProcessingInfo
import app.media.info.MediaInfo
import app.media.info.MediaInfoHandler
import com.example.mutevideo.activity.createdvideoscreen.CreatedVideoScreenActivity
import com.google.android.exoplayer2.MediaItem
import java.util.Collections

class MediaInfoCallback(
    private val activity: CreatedVideoScreenActivity,
    private val runnable: Runnable
) :
    MediaInfoHandler.MediaInfoCallback {
    override fun onSuccessParsingMediaInfo(mediaInfo: MediaInfo?) {
        activity.binding.mediaInfoProgress.setVisibility(View.GONE)
        // Cancels the runnable passed at construction, so it does not run after parsing has
        // finished.
        activity.handler.removeCallbacks(runnable)
        // mediaInfo is dereferenced with !!, so a null result throws here after the progress bar
        // has been hidden.
        Log.d(TAG, "onSuccessParsingMediaInfo: " + mediaInfo!!.durationMillis)

        // A file with no video streams goes to onNoVideoFound, and the view model and player are
        // left unchanged.
        if (mediaInfo.videoStreams.isEmpty()) {
            activity.onNoVideoFound()
        } else {
            val viewModel = activity.viewModel
            viewModel.videoUri = activity.uri
            Log.d("COMMAND_DEBUG", "convertToPrecessingInfo: " + mediaInfo.durationMillis)
            val processingInfo = ProcessingInfo()
            processingInfo.objectId = 0
            processingInfo.fileName = mediaInfo.fileName ?: ""
            processingInfo.inputFilepath = mediaInfo.filePath
            processingInfo.width = mediaInfo.width
            processingInfo.height = mediaInfo.height
            processingInfo.fileFormat = mediaInfo.format
            processingInfo.videoRotation = mediaInfo.rotation
            processingInfo.originalFPs = mediaInfo.frameRate
            processingInfo.audioStreamInfo = mediaInfo.audioStreams
            processingInfo.subtitleStreamInfo = mediaInfo.subtitleStreams
            processingInfo.videoStreamInfo = mediaInfo.videoStreams
            processingInfo.fileDuration = mediaInfo.durationMillis
            viewModel.currentProcessingInfo = processingInfo
            viewModel.isVideoLoaded.value = true
            // The end position is set to the full duration here, and the start position is not
            // touched.
            viewModel.endPosition.value = viewModel.currentProcessingInfo?.fileDuration
            viewModel.duration.value = viewModel.currentProcessingInfo?.fileDuration
            viewModel.isPlayerReady.value = true
            // videoDuration gets the full duration. Timeline seeks and the saved duration are both
            // computed from it.
            viewModel.videoDuration = viewModel.currentProcessingInfo!!.fileDuration
            Log.d("CreatedVideoScreenViewM", "setProcessingInfo: " + viewModel.videoDuration)
            // The first known duration is kept separately
            if (!viewModel.isDurationInitialized) {
                // On later calls initialDuration keeps the first value, while videoDuration
                // follows the new file.
                viewModel.initialDuration = viewModel.currentProcessingInfo!!.fileDuration
                viewModel.isDurationInitialized = true
            }
            Log.d("CreatedVideoScreenViewM", "onVideoDurationUpdate: " + viewModel.videoDuration)
            viewModel.listener?.onComplete()

            val mediaItem = MediaItem.fromUri(activity.uri)
            activity.isLoadingMedia = false

            activity.timelineView.setDuration(mediaInfo.durationMillis)
            activity.exoPlayer.setMediaItems(
                Collections.singletonList(mediaItem), true
            )
            activity.exoPlayer.addListener(activity)
            activity.exoPlayer.prepare()
        }
    }

    companion object {
        private const val TAG = "CreatedVideoScreenActiv"
    }
}
