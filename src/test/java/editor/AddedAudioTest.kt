/*
 * Drives the editor's added-audio flow on ffmpeg-made media: a 4 s clip, a 3 s one.mp3, and 2 s
 * two.wav and three.aiff. Each test opens CreatedVideoScreenActivity on the clip and waits for
 * timelineInitialized. It then adds audio through pick, which taps Add audio and answers the
 * GET_CONTENT request with a uri. The rows of audioListRecyclerview are read and tapped, and their
 * edit icon opens the AudioTrimDialog, whose times are set with typeTime on the dialog's child
 * fragment manager. Saving writes processinginfo.json, which is parsed with Gson to check the trim
 * and placement the job carries.
 */
package editor

import alyaanah.video_converter.mutevideo.R
import audiotrim.AudioTrimDialog
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.view.View
import android.widget.TextView
import app.media.ProcessingInfo
import com.example.mutevideo.activity.createdvideoscreen.CreatedVideoScreenActivity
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
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import selsatra.nightcode.timeline.audio.AudioTimelineView
import java.io.File

/** Added audio: two real tones and one file of an unsupported type, over a 4 s video. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class AddedAudioTest {
    @get:Rule
    val tmp = TemporaryFolder()

    @Before
    fun setUp() {
        video(File(tmp.root, "Movies/clip.mp4"))
        audio(File(tmp.root, "Music/one.mp3"), 3)
        audio(File(tmp.root, "Music/two.wav"), 2)
        audio(File(tmp.root, "Music/three.aiff"), 2)
        // Registration comes after every file is written, because videoUri and audioUri find files
        // by display name and fail with "not scanned" for any they cannot find.
        MediaStoreStandIn.register(tmp.root)
    }

    /**
     * Waits for the probe, so that the clip's 4 s length is known before any drag or typed time is
     * checked against it.
     */
    private fun openProbed(): CreatedVideoScreenActivity {
        val editor = openEditor(videoUri("clip.mp4"))
        waitUntil { editor.timelineInitialized }
        return editor
    }

    /** Taps "Add audio" and answers the system picker with [uri]. */
    private fun pick(editor: CreatedVideoScreenActivity, uri: Uri) {
        editor.binding.addAudioButton.performClick()
        val request = shadowOf(editor).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        assertEquals("audio/*", request.intent.type)
        // The asserts pin the started request to a GET_CONTENT for any audio type, and
        // receiveResult hands the uri back as the result's data, as the system picker would.
        shadowOf(editor).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(uri))
    }

    private fun rows(editor: CreatedVideoScreenActivity) = editor.binding.audioListRecyclerview
    /**
     * getChildAt only sees rows that are already laid out, so callers wait on childCount and not
     * just on the adapter's itemCount.
     */
    private fun row(editor: CreatedVideoScreenActivity, index: Int): View = rows(editor).getChildAt(index)

    /** Opens the trim dialog of the first row of an editor run by [controller], with one.mp3 added. */
    private fun trimDialog(controller: ActivityController<CreatedVideoScreenActivity>): AudioTrimDialog {
        val editor = controller.get()
        waitUntil { editor.timelineInitialized }
        pick(editor, audioUri("one.mp3"))
        waitUntil { rows(editor).childCount == 1 }
        row(editor, 0).findViewById<View>(R.id.ivMusicEdit).performClick()
        // The dialog fragment is only added once the looper runs, so findFragmentByTag would find
        // nothing before this idle.
        idle()
        return editor.supportFragmentManager.findFragmentByTag("AudioTrimDialog") as AudioTrimDialog
    }

    @Test
    fun addPlaceTrimDeleteAndSave() {
        val editor = openProbed()
        pick(editor, audioUri("one.mp3"))
        waitUntil { rows(editor).adapter!!.itemCount == 1 && rows(editor).childCount == 1 }
        pick(editor, audioUri("two.wav"))
        waitUntil { rows(editor).adapter!!.itemCount == 2 && rows(editor).childCount == 2 }
        assertEquals("one.mp3", row(editor, 0).findViewById<TextView>(R.id.tvTitle).text.toString())
        // The row's end reads the video's 4 s, not the 3 s length of one.mp3.
        assertEquals("00:00:04.000", row(editor, 0).findViewById<TextView>(R.id.tvEndTime).text.toString())

        // Place the first audio from 1 s: drag its left thumb to a quarter of the video's length.
        val placement = row(editor, 0).findViewById<AudioTimelineView>(R.id.timeline)
        // On the 4 s video, a quarter of the timeline's width is 4000 / 4 = 1000 ms, hence the
        // 00:00:01.000 start.
        drag(placement, 0f, placement.width / 4f)
        assertEquals("00:00:01.000", row(editor, 0).findViewById<TextView>(R.id.tvStartTime).text.toString())

        // Trim it: the dialog plays, a typed end past the 3 s file is refused, 2 s is kept on Done.
        row(editor, 0).findViewById<View>(R.id.ivMusicEdit).performClick()
        idle()
        val dialog = editor.supportFragmentManager.findFragmentByTag("AudioTrimDialog") as AudioTrimDialog
        dialog.playButton.performClick()
        // playWhenReady shows that play was requested right after the click, while
        // playbackStaysInTheTrim waits for isPlaying instead.
        assertTrue(dialog.player.playWhenReady)
        assertEquals(View.VISIBLE, dialog.pauseButton.visibility)
        dialog.endTimeView.performClick()
        // With a null tag, typeTime drives the last child fragment, which is the picker the tap
        // just opened; 5 s is longer than the 3 s file.
        typeTime(dialog.childFragmentManager, null, 0, 0, 5, 0)
        assertEquals("The time is longer than the file", ShadowToast.getTextOfLatestToast())
        typeTime(dialog.childFragmentManager, null, 0, 0, 2, 0)
        assertEquals("00:00:02.000", dialog.endTimeView.text.toString())
        dialog.doneButton.performClick()
        idle()
        assertEquals(2000L, row(editor, 0).findViewById<AudioTimelineView>(R.id.timeline).trackDuration)

        // Delete the second one; a second tap before the list is laid out again is ignored.
        val delete = row(editor, 1).findViewById<View>(R.id.iv_delete)
        // Both taps go to the same view, taken before the first tap; childCount falling to exactly
        // 1 of 2 shows that only one row was removed.
        delete.performClick()
        delete.performClick()
        waitUntil { rows(editor).childCount == 1 }

        // Save: the job carries the audio with its trim and placement.
        editor.binding.saveButton.performClick()
        idle()
        val input = (editor.supportFragmentManager.findFragmentByTag("InputDialogFragment") as androidx.fragment.app.DialogFragment)
            .dialog as androidx.appcompat.app.AlertDialog
        input.findViewById<android.widget.EditText>(R.id.inputName)!!.setText("mixed")
        input.getButton(androidx.appcompat.app.AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        val json = File(editor.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "processinginfo.json").readText()
        val saved = Gson().fromJson(json, ProcessingInfo::class.java)
        assertTrue(saved.isAudioSelected)
        val trim = saved.audioInfo!!.single().trimmedAudioInformation!!
        // Traced: the audio is placed from 1000 ms to the video's 4000 ms end and takes 0 to 2000
        // ms of the file; single() holds because two.wav was deleted.
        assertEquals(listOf(1000L, 4000L, 0L, 2000L), listOf(trim.audioTimeLineStartTime, trim.audioTimeLineEndTime, trim.trimmedAudioStartTime, trim.trimmedAudioEndTime))
    }

    @Test
    fun closeDiscardsTheTrim() {
        val controller = editorController(videoUri("clip.mp4"))
        val dialog = trimDialog(controller)
        val editor = controller.get()
        // The length is read before any edit, so the final assert shows that Close kept it despite
        // the typed 1 s start.
        val length = row(editor, 0).findViewById<AudioTimelineView>(R.id.timeline).trackDuration
        dialog.startTimeView.performClick()
        typeTime(dialog.childFragmentManager, null, 0, 0, 1, 0)
        assertEquals("00:00:01.000", dialog.startTimeView.text.toString())
        dialog.closeButton.performClick()
        idle()
        assertEquals(length, row(editor, 0).findViewById<AudioTimelineView>(R.id.timeline).trackDuration)
    }

    @Test
    fun trimStartAfterEndIsRefused() {
        // The end is set to 1 s first, so a 2 s start would come after it; the refusal leaves the
        // start at its default of 0.
        val dialog = trimDialog(editorController(videoUri("clip.mp4")))
        dialog.endTimeView.performClick()
        typeTime(dialog.childFragmentManager, null, 0, 0, 1, 0)
        dialog.startTimeView.performClick()
        typeTime(dialog.childFragmentManager, null, 0, 0, 2, 0)
        assertEquals("The start cannot be after the end", ShadowToast.getTextOfLatestToast())
        assertEquals("00:00:00.000", dialog.startTimeView.text.toString())
    }

    @Test
    fun unsupportedUnreadableAndDriveFilesAreRefused() {
        val editor = openProbed()
        pick(editor, audioUri("three.aiff"))
        waitUntil { ShadowToast.getTextOfLatestToast() == "Invalid File Selected" }
        // No provider answers this uri, so ffmpeg can be given no path for it.
        pick(editor, Uri.parse("content://nowhere/audio/1"))
        waitUntil { ShadowToast.getTextOfLatestToast() == "You have selected an invalid file." }
        // The next two refusals show the same text, so the toast is cleared; without this, the
        // following wait would pass at once on the old toast.
        ShadowToast.reset()
        pick(editor, Uri.parse("content://com.google.android.apps.docs.storage/document/acc%3D1%3Bdoc%3D7"))
        waitUntil { ShadowToast.getTextOfLatestToast() == "You have selected an invalid file." }
        assertEquals(0, rows(editor).adapter!!.itemCount)
    }

    @Test
    fun playbackStaysInTheTrim() {
        val dialog = trimDialog(editorController(videoUri("clip.mp4")))
        // Keep 1 s to 2 s of the 3 s file, then play from its start.
        dialog.startTimeView.performClick()
        typeTime(dialog.childFragmentManager, null, 0, 0, 1, 0)
        dialog.endTimeView.performClick()
        typeTime(dialog.childFragmentManager, null, 0, 0, 2, 0)
        dialog.playButton.performClick()
        waitUntil { dialog.player.isPlaying }
        // Three seconds on: playback went to the start, and each time it passed the end, back at
        // the next tick. A slow playback thread can let one reading jump past the end, never two.
        val positions = (1..150).map { idle(); dialog.player.currentPosition }
        // The first ten readings (200 ms) are skipped while playback seeks to the start. After
        // that, no two neighbours may both lie outside 1000..2100 ms, which leaves 100 ms past the
        // end. The list itself is the failure message.
        assertTrue(positions.toString(), positions.drop(10).zipWithNext().all { (a, b) -> a in 1000L..2100L || b in 1000L..2100L })
        // A reading lower than the one before it proves that playback jumped back at least once.
        assertTrue(positions.toString(), positions.zipWithNext().any { (a, b) -> b < a })
    }

    @Test
    fun trimTimePickerSurvivesARestart() {
        val controller = editorController(videoUri("clip.mp4"))
        trimDialog(controller).endTimeView.performClick()
        idle()
        controller.recreate()
        idle()
        // The recreated activity has a new fragment manager. Finding the dialog there by its tag,
        // and typing into its picker, shows that both came back and are still wired to the end
        // field.
        val dialog = controller.get().supportFragmentManager.findFragmentByTag("AudioTrimDialog") as AudioTrimDialog
        typeTime(dialog.childFragmentManager, null, 0, 0, 2, 0)
        assertEquals("00:00:02.000", dialog.endTimeView.text.toString())
    }
}
