/*
 * Drives the trim screen's range bar with a synthetic touch drag. It checks that the left thumb's
 * new value reaches both the video view's position and the left time label. The activity is built
 * from an intent carrying the clip's file URI. The bar is then given a fixed range and layout so
 * that pixel positions map to known seconds.
 */
package picker

import alyaanah.video_converter.mutevideo.R
import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import com.example.mutevideo.activity.trimscreen.TrimScreenActivity
import org.florescu.android.rangeseekbar.RangeSeekBar
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** Trim screen: dragging the range's left thumb seeks the video and labels the time. */
@RunWith(RobolectricTestRunner::class)
class TrimTest {
    @get:Rule
    val tmp = TemporaryFolder()

    @Test
    fun dragSeeksAndLabels() {
        val file = video(File(tmp.root, "clip.mp4"))
        val intent = Intent(RuntimeEnvironment.getApplication(), TrimScreenActivity::class.java)
            .putExtra("extra.uri", Uri.fromFile(file).toString())
        val activity = Robolectric.buildActivity(TrimScreenActivity::class.java, intent).setup().get()
        val bar = activity.findViewById<RangeSeekBar>(R.id.rangeSeekBar)
        // Set after setup, so the bar's scale is 0 to 100 whatever the clip's real length; one
        // unit reads as one second in the checks below.
        bar.setRangeValues(0L, 100L)
        // A 1036 px width leaves 1000 px between the two 18 px insets, so each range unit is 10
        // px.
        bar.layout(0, 0, 1036, 36)
        // thumbs sit 18 px in from each end: x = 18 + 1000 * 25 / 100 is 25 s
        val now = SystemClock.uptimeMillis()
        // The down at x = 20 lands on the left thumb near 18 px, and the move to 268 = 18 + 250 px
        // drags it 25 units.
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 20f, MotionEvent.ACTION_MOVE to 268f, MotionEvent.ACTION_UP to 268f)) {
            bar.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, 18f, 0))
        }
        assertEquals(25L, bar.selectedMinValue)
        // 25 units read as seconds become 25000 ms on the video view.
        assertEquals(25000, activity.videoView.currentPosition)
        assertEquals("00:00:25.000", activity.tvLeft.text.toString())
    }
}
