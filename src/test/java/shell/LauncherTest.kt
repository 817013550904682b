/*
 * Drives the launcher activity through one Robolectric test. It builds the activity to the resumed
 * state and reads the view model's list of texts. It then checks the text button's result and
 * follows the progress bar as the main looper's clock is moved on in 5-second steps. Last, it
 * reads the Intent the home button starts.
 */
package shell

import alyaanah.video_converter.mutevideo.R
import android.os.Looper
import android.view.View
import com.example.mutevideo.MainActivity
import com.example.mutevideo.activity.homescreen.HomeScreenActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Launcher: tap shows a text from the list, the flag toggles every 5 s, the button opens Home. */
@RunWith(RobolectricTestRunner::class)
class LauncherTest {

    @Test
    fun launcherJob() {
        // setup() runs create, start and resume, so the views and the view model exist before any
        // click.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val texts = activity.viewModel.texts.toList()
        assertTrue(texts.size >= 5)

        activity.findViewById<View>(R.id.textButton).performClick()
        // Any entry of the list passes, so the check holds whichever entry the click puts on
        // screen.
        assertTrue(activity.resultText.text.toString() in texts)

        // the loading bar follows showController, which HandlerCallback toggles every 5 s
        assertEquals(true, activity.viewModel.showController.value)
        assertEquals(View.VISIBLE, activity.progressBar.visibility)
        // idleFor moves the paused main looper's clock on by 5 s and runs each message due by
        // then, so the flag flips once here, from true to false, and back to true after the next
        // step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(false, activity.viewModel.showController.value)
        assertEquals(View.GONE, activity.progressBar.visibility)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(true, activity.viewModel.showController.value)

        activity.findViewById<View>(R.id.homeButton).performClick()
        // The shadow only records the Intent; nothing is launched. If the click started nothing
        // this is null, and the next line fails on it.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(HomeScreenActivity::class.java.name, next.component!!.className)
    }
}
