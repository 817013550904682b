/*
 * Checks the single-video editor on an ffmpeg-made 4 s clip with a sound track, plus a 2 s m4a
 * tone that has no video. Each test opens CreatedVideoScreenActivity with the clip's uri and waits
 * for timelineInitialized before it touches the range. It then changes the start and end by
 * dragging timelineView or through typeTime on the "ClipTimePickerDark" picker. The save path goes
 * through the name dialog and reads back processinginfo.json, which must hold the range, the mute
 * choice and the output path, before VideoProcessingScreenActivity starts.
 */
package editor

import android.os.Environment
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.media.ProcessingInfo
import com.example.mutevideo.MuteOptions
import com.example.mutevideo.activity.createdvideoscreen.CreatedVideoScreenActivity
import com.example.mutevideo.activity.videoprocessingscreen.VideoProcessingScreenActivity
import com.google.gson.Gson
import hoststandin.MediaStoreStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The editor on a real 4 s video, opened as the picker opens it. */
@RunWith(RobolectricTestRunner::class)
class EditorTest {
    @get:Rule
    val tmp = TemporaryFolder()

    @Before
    fun setUp() {
        video(File(tmp.root, "Movies/clip.mp4"))
        audio(File(tmp.root, "Music/tone.m4a"), 2)
        // Registration comes last, so both files can be found by display name.
        MediaStoreStandIn.register(tmp.root)
    }

    private fun openProbed(): CreatedVideoScreenActivity {
        val editor = openEditor(videoUri("clip.mp4"))
        waitUntil { editor.timelineInitialized }
        return editor
    }

    @Test
    fun probeRangeAndSave() {
        val editor = openProbed()
        assertEquals("00:00:00.000", editor.binding.startTimeText.text.toString())
        assertEquals("00:00:04.000", editor.binding.endTimeText.text.toString())
        assertEquals("00:00:04", editor.binding.durationText.text.toString())

        // Drag the left handle to a quarter of the strip: start 1 s, the player seeks there.
        val timeline = editor.timelineView
        // A quarter of the strip on the 4 s clip is 1000 ms; the player's currentPosition
        // following it shows that the drag also seeks.
        drag(timeline, 0f, timeline.width / 4f)
        assertEquals("00:00:01.000", editor.binding.startTimeText.text.toString())
        assertEquals(1000L, editor.exoPlayer.currentPosition)

        // Type the end: 3.5 s.
        editor.binding.endTimeText.performClick()
        typeTime(editor.supportFragmentManager, "ClipTimePickerDark", 0, 0, 3, 500)
        assertEquals("00:00:03.500", editor.binding.endTimeText.text.toString())
        // The duration shows whole seconds: 3500 − 1000 = 2500 ms reads 00:00:02.
        assertEquals("00:00:02", editor.binding.durationText.text.toString())

        // Keep only the range, then save as "result".
        editor.binding.muteButton.performClick()
        editor.binding.saveButton.performClick()
        idle()
        val dialog = (editor.supportFragmentManager.findFragmentByTag("InputDialogFragment") as DialogFragment).dialog as AlertDialog
        dialog.findViewById<EditText>(alyaanah.video_converter.mutevideo.R.id.inputName)!!.setText("result")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()

        // The job is written to processinginfo.json in the app's Documents folder before the next
        // screen starts, so it can be read back here.
        val json = File(editor.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "processinginfo.json").readText()
        val saved = Gson().fromJson(json, ProcessingInfo::class.java)
        assertEquals(1000L, saved.startMs)
        assertEquals(3500L, saved.endMs)
        assertEquals(MuteOptions.KEEP_ORIGINAL, saved.muteOptions)
        assertTrue(saved.outputPath!!, saved.outputPath!!.endsWith("Movies/MuteVideo/result.mp4"))
        assertEquals(
            VideoProcessingScreenActivity::class.java.name,
            shadowOf(editor).nextStartedActivity.component!!.className
        )
    }

    @Test
    fun startAfterEndIsRefused() {
        val editor = openProbed()
        editor.binding.endTimeText.performClick()
        typeTime(editor.supportFragmentManager, "ClipTimePickerDark", 0, 0, 2, 0)
        editor.binding.startTimeText.performClick()
        typeTime(editor.supportFragmentManager, "ClipTimePickerDark", 0, 0, 3, 0)
        assertEquals("The start cannot be after the end", ShadowToast.getTextOfLatestToast())
        assertEquals("00:00:00.000", editor.binding.startTimeText.text.toString())
    }

    @Test
    fun endBeforeStartAndPastTheVideoAreRefused() {
        val editor = openProbed()
        editor.binding.startTimeText.performClick()
        typeTime(editor.supportFragmentManager, "ClipTimePickerDark", 0, 0, 2, 0)
        editor.binding.endTimeText.performClick()
        typeTime(editor.supportFragmentManager, "ClipTimePickerDark", 0, 0, 1, 0)
        assertEquals("The end cannot be before the start", ShadowToast.getTextOfLatestToast())
        editor.binding.endTimeText.performClick()
        typeTime(editor.supportFragmentManager, "ClipTimePickerDark", 0, 0, 5, 0)
        assertEquals("The time is longer than the file", ShadowToast.getTextOfLatestToast())
        // Both refused ends leave the field at the probed 4 s.
        assertEquals("00:00:04.000", editor.binding.endTimeText.text.toString())
    }

    @Test
    fun handlesKeepTheirOrder() {
        val editor = openProbed()
        val timeline = editor.timelineView
        // Traced: the right handle goes from the full width to half, so the end is 2000 ms.
        // Dragging the left handle to 0.9 of the width would mean 3600 ms, but it stops at the
        // end, so both read 00:00:02.000.
        drag(timeline, timeline.width.toFloat(), timeline.width / 2f)
        drag(timeline, 0f, timeline.width * 0.9f)
        assertEquals(editor.binding.startTimeText.text, editor.binding.endTimeText.text)
        assertEquals("00:00:02.000", editor.binding.endTimeText.text.toString())
    }

    @Test
    fun timePickerSurvivesARestart() {
        val controller = editorController(videoUri("clip.mp4"))
        waitUntil { controller.get().timelineInitialized }
        controller.get().binding.endTimeText.performClick()
        idle()
        controller.recreate()
        val editor = controller.get()
        // The recreated activity probes again, so the wait is repeated before the restored picker
        // is used.
        waitUntil { editor.timelineInitialized }
        typeTime(editor.supportFragmentManager, "ClipTimePickerDark", 0, 0, 3, 0)
        assertEquals("00:00:03.000", editor.binding.endTimeText.text.toString())
    }

    @Test
    fun fileWithoutVideoIsRefused() {
        val editor = openEditor(audioUri("tone.m4a"))
        // An audio-only uri makes the editor finish itself rather than open.
        waitUntil { editor.isFinishing }
        assertEquals("This file has no video stream", ShadowToast.getTextOfLatestToast())
    }
}
