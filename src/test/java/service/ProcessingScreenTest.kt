/*
 * Opens the processing screen on a saved job and follows it through success, delete, failure and
 * cancel. It checks the views, the intents the screen starts and the files left behind. The test
 * stands in for the system: it binds the screen to a real MuteService built by Robolectric, then
 * delivers the start intent the screen issued to that same service. It pumps the main looper until
 * the view model's state is set and reads the output path from the screen's own processing info.
 * Timed UI work, such as re-enabled buttons and ad slots, is reached by advancing the main looper
 * clock.
 */
package service

import alyaanah.video_converter.mutevideo.R
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.provider.OpenableColumns
import android.text.format.Formatter
import android.view.View
import app.filepicker.AppUtils
import app.media.ProcessingInfo
import com.example.mutevideo.MuteOptions
import com.example.mutevideo.activity.homescreen.HomeScreenActivity
import com.example.mutevideo.activity.videoprocessingscreen.VideoProcessingScreenActivity
import com.example.mutevideo.services.MuteService
import org.draranor.cross_promo.activity.InterstitialAdActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import processing.ProcessingInfoSaver
import service.ServiceTestSupport.app
import service.ServiceTestSupport.ffmpeg
import service.ServiceTestSupport.job
import service.ServiceTestSupport.runUntil
import service.ServiceTestSupport.tempDir
import service.ServiceTestSupport.video
import state.ProcessingState
import java.io.File
import java.time.Duration

/** The processing screen, opened as the editor's save opens it, on real media. */
@RunWith(RobolectricTestRunner::class)
class ProcessingScreenTest {
    private val dir = tempDir()

    @Before
    fun sharedStorage() {
        // As on a device, the public Movies folder lies under the external storage root (FileProvider's external-path).
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).parentFile!!.toPath())
    }

    /** Saves the job, opens the screen; the test plays the host that runs the service the screen starts and binds. */
    private fun open(info: ProcessingInfo): VideoProcessingScreenActivity {
        ProcessingInfoSaver.saveProcessingInfo(info, app)
        val service = Robolectric.buildService(MuteService::class.java).create()
        // Binding to MuteService's component hands back this service's binder, so the screen and
        // the test share one service instance.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, MuteService::class.java), service.get().onBind(null))
        val screen = Robolectric.buildActivity(VideoProcessingScreenActivity::class.java, Intent(app, VideoProcessingScreenActivity::class.java))
        // Set before setup so it already holds when the activity's lifecycle calls run.
        shadowOf(screen.get()).setIsTaskRoot(false) // opened from the editor, as the save opens it
        val activity = screen.setup().get()
        // The screen's start request is only recorded by Robolectric; feeding that intent to the
        // bound service runs the job with exactly what the screen sent.
        service.withIntent(shadowOf(app).nextStartedService).startCommand(0, 1)
        return activity
    }

    private fun text(view: android.widget.TextView) = view.text.toString()
    private fun started(activity: VideoProcessingScreenActivity): Intent = shadowOf(activity).nextStartedActivity
    /** The size FileProvider gives for [uri], i.e. the file a viewer opening it would read. */
    private fun readable(uri: Uri) = app.contentResolver.query(uri, null, null, null, null)!!.use {
        it.moveToFirst()
        // The size column equals the output's length only if the URI resolves to that file.
        it.getLong(it.getColumnIndexOrThrow(OpenableColumns.SIZE))
    }

    private fun finished(activity: VideoProcessingScreenActivity): File {
        // A non-null state marks the end of the run, whether completed, failed or cancelled.
        runUntil { activity.viewModel.state.value != null }
        return File(activity.processingInfo.outputPath!!)
    }

    @Test
    fun processingJob() {
        val activity = open(job(video(dir), MuteOptions.MUTE_VIDEO, 1000, 3000))
        val out = finished(activity)
        val b = activity.binding
        assertEquals(ProcessingState.Completed, activity.viewModel.state.value)
        // the last progress report: time, size and percent
        assertTrue(text(b.timeText).startsWith("00:00:0"))
        assertTrue(text(b.sizeText).isNotEmpty())
        assertTrue(b.progressIndicator.progress in 90..100)
        assertEquals(app.getString(R.string.video_muted_successfully), text(b.progresBar))
        assertEquals(View.VISIBLE, b.successLayout.visibility)
        assertEquals(AppUtils.withPrefix("out.mp4"), text(b.fileNameText))
        // Together with the check above, this requires the prefixed name to equal the full output
        // path.
        assertEquals(out.path, text(b.fileNameText))
        assertEquals(Formatter.formatFileSize(app, out.length()), text(b.fileSizeText))
        // Width and height are joined with an upper-case X.
        assertEquals("320X240", text(b.resolutionText))

        b.playButton.performClick()
        val play = started(activity)
        assertEquals(Intent.ACTION_VIEW, play.action)
        assertEquals(out.length(), readable(play.data!!))

        b.shareButton.performClick()
        // Share is wrapped in a chooser, so the ACTION_SEND intent is read from the chooser's
        // EXTRA_INTENT.
        val share = started(activity).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals(out.length(), readable(share.getParcelableExtra(Intent.EXTRA_STREAM)!!))

        // The delayed tasks: play and share come back after 1.5 s; a FREE user gets the native ad slot.
        assertFalse(b.playButton.isEnabled)
        // Advancing 2.5 s of looper time lets the delayed tasks run, and the interstitial check
        // below relies on its delay also falling within this span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500))
        assertTrue(b.playButton.isEnabled && b.shareButton.isEnabled)
        assertEquals(View.VISIBLE, b.nativeAdContainer.visibility)
        // after the interstitial delay, a FREE user gets the house interstitial (AdMob answers "no fill")
        assertEquals(InterstitialAdActivity::class.java.name, started(activity).component!!.className)

        b.doneButton.performClick()
        val home = started(activity)
        assertEquals(HomeScreenActivity::class.java.name, home.component!!.className)
        // The RatingDialog extra is what makes Home show its rating dialog after a job.
        assertTrue(home.hasExtra("RatingDialog"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun deleteAsksThenRemovesTheVideo() {
        val activity = open(job(video(dir), MuteOptions.KEEP_ORIGINAL, 1000, 3000))
        val out = finished(activity)
        activity.binding.deleteButton.performClick()
        // Answering no leaves the file in place; the second press, answered yes, deletes it and
        // returns home.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_no).performClick()
        assertTrue(out.exists())
        activity.binding.deleteButton.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_yes).performClick()
        assertFalse(out.exists())
        assertEquals(HomeScreenActivity::class.java.name, started(activity).component!!.className)
    }

    @Test
    fun failedJobShowsFailed() {
        val activity = open(job(File(dir, "missing.mp4"), MuteOptions.MUTE_VIDEO, 1000, 3000))
        val out = finished(activity)
        assertEquals(ProcessingState.Failed, activity.viewModel.state.value)
        assertEquals(app.getString(R.string.processing_failed), text(activity.binding.progresBar))
        assertEquals(View.VISIBLE, activity.binding.failedLayout.visibility)
        // A failed run leaves no file at the output path.
        assertFalse(out.exists())
    }

    @Test
    fun cancelShowsCancelledAndRemovesThePartialFile() {
        val long = File(dir, "long.mkv")
        ffmpeg("-f", "lavfi", "-i", "color=size=32x32:rate=1:duration=300", "-f", "lavfi", "-i", "sine=duration=300",
            "-c:v", "libx264", "-c:a", "pcm_s16le", long.path)
        val activity = open(job(long, MuteOptions.MUTE_VIDEO, 1000, 3000, 300_000))
        // Waits for the first percent report so the cancel lands while ffmpeg is running.
        runUntil { activity.viewModel.percent.value != null }
        activity.binding.cancelButton.performClick()
        val out = finished(activity)
        assertEquals(ProcessingState.Cancelled, activity.viewModel.state.value)
        assertEquals(app.getString(R.string.processing_cancelled), text(activity.binding.progresBar))
        assertEquals(View.VISIBLE, activity.binding.cancelledLayout.visibility)
        // Cancelling removes the partly written output.
        assertFalse(out.exists())
    }
}
