/*
 * Shows one AudioTimelineView on its own screen and logs each of its four callbacks, using fixed
 * durations set in onCreate.
 */
package selsatra.nightcode.timeline.audio

import alyaanah.video_converter.mutevideo.R
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity

/**
 * Declared at top level, so it is a public package-level constant and is not private to this
 * activity.
 */
const val TAG = "AudioTimeLineTest"

class AudioTimeLineTest : AppCompatActivity() {
    lateinit var timelineView: AudioTimelineView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_audio_time_line_test)

        timelineView = findViewById(R.id.timeline)

        // The durations are fixed: a 5000 timeline with a 1000 track, both set before the callback
        // is attached.
        timelineView.timelineDuration = 5000
        timelineView.trackDuration = 1000

        timelineView.callback = object : AudioTimelineView.TimelineCallback {
            override fun onLeftThumbMoved(timeMs: Long) {
                Log.d(TAG, "onChangeLeft: $timeMs")
            }

            override fun onRightThumbMoved(timeMs: Long) {
                Log.d(TAG, "onChangeRight: $timeMs")
            }

            override fun onRangeDragged(leftPosition: Long, rightPosition: Long) {
                Log.d(TAG, "onMoveTrack: $leftPosition -> $rightPosition")
            }

            override fun onRangeReleased(leftPosition: Long, rightPosition: Long) {
                Log.d(TAG, "onStopMoving:$leftPosition -> $rightPosition")
            }
        }
    }
}
