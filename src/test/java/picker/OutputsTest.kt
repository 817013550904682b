/*
 * Checks the outputs screen on videos written straight into the public Movies/MuteVideo folder,
 * which is listed newest first. A tap on a row starts VideoSelectionScreenActivity with the file's
 * absolute path as "extra.outputPath". That activity's VideoView is then checked to hold the same
 * path.
 */
package picker

import alyaanah.video_converter.mutevideo.R
import android.content.Intent
import android.os.Environment
import android.view.View
import android.widget.TextView
import com.example.mutevideo.activity.outputscreen.OutputScreenActivity
import com.example.mutevideo.activity.videoselectionscreen.VideoSelectionScreenActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Outputs: the videos the app made in Movies/MuteVideo; a tap plays one. */
@RunWith(RobolectricTestRunner::class)
class OutputsTest {
    private val outputs = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "MuteVideo")

    private fun start() = Robolectric.buildActivity(OutputScreenActivity::class.java).setup().get()

    private fun rows(activity: OutputScreenActivity): List<View> {
        val list = activity.binding.outputList
        // A measure and layout at a fixed 1080x4000 px make the RecyclerView create and bind its
        // rows without a real frame, so their titles can be read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    @Test
    fun outputsJob() {
        video(File(outputs, "first.mp4"), modifiedSec = 1000)
        val second = video(File(outputs, "second.mp4"), modifiedSec = 2000)
        val activity = start()
        // The modification times are 1000 s and 2000 s, so second.mp4, being newer, must come
        // first.
        waitUntil { rows(activity).map { it.findViewById<TextView>(R.id.title).text.toString() } == listOf("second.mp4", "first.mp4") }

        rows(activity)[0].performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(VideoSelectionScreenActivity::class.java.name, started.component!!.className)
        assertEquals(second.absolutePath, started.getStringExtra("extra.outputPath"))

        // Intent(started) copies the intent, so the player sees the same extras the tap produced.
        val player = Robolectric.buildActivity(VideoSelectionScreenActivity::class.java, Intent(started)).setup().get()
        assertEquals(second.absolutePath, shadowOf(player.findViewById<android.widget.VideoView>(R.id.videoView1)).videoURIString)
    }

    @Test
    fun noOutputsShowsEmptyList() {
        val activity = start()
        waitUntil { activity.binding.emptyText.visibility == View.VISIBLE }
        assertEquals(0, activity.binding.outputList.adapter!!.itemCount)
    }
}
