package app.activitycallbacks

import android.util.Log
import com.example.mutevideo.activity.createdvideoscreen.CreatedVideoScreenActivity
import timeline.TimelineView

/**
 * Turns timeline drags and seeks into millisecond positions.
 */
class TimelineChangeListener(private val activity: CreatedVideoScreenActivity) :
    TimelineView.TimelineListener {
    override fun onDragStarted() {
    }

    override fun onSeekRequest(percentage: Float) {
        Log.d(TAG, "onSeekRequest: $percentage")
        val videoDuration: Long = activity.viewModel.videoDuration
        // Seeking is skipped while videoDuration is 0. Here percentage is 0–100: 25 of 60000 ms
        // gives 15000 ms. Any exception from the seek is swallowed.
        if (videoDuration > 0) {
            // Convert the percentage to a duration in milliseconds
            val positionMs = (videoDuration * (percentage / 100.0f)).toLong()

            // Seek to the new position in the ExoPlayer
            try {
                activity.exoPlayer.seekTo(positionMs)
            } catch (_: java.lang.Exception) {
            }
        }
    }

    override fun onRightProgressChanged(percentage: Float) {
        Log.d(TAG, "onRightProgressChanged: $percentage")
        // Unlike onSeekRequest, the value is not divided by 100, so it acts as a 0–1 fraction: 0.5
        // of 60000 ms gives 30000.
        activity.viewModel.endPosition.setValue(
            (activity.timelineView.videoLength * percentage).toLong()
        )
    }

    override fun onLeftProgressChanged(percentage: Float) {
        Log.d(TAG, "onLeftProgressChanged: " + percentage + " " + activity.timelineView.videoLength)
        val viewModel = activity.viewModel
        // Same fraction rule as the right handle: 0.25 of 60000 ms gives 15000.
        val startPosition = (activity.timelineView.videoLength * percentage).toLong()
        Log.d(
            "TAG",
            "onLeftProgressChanged: $startPosition"
        )
        viewModel.startPosition.value = startPosition
    }

    override fun onDragStopped() {
        Log.d(TAG, "didStopDragging: ")
    }

    companion object {
        private const val TAG = "CreatedVideoScreenActiv"
    }
}
