package editor

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.widget.NumberPicker
import androidx.fragment.app.FragmentManager
import com.example.mutevideo.activity.createdvideoscreen.CreatedVideoScreenActivity
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.time.Duration

/** Runs ffmpeg with [args] (inputs and output), failing the test when it fails. */
fun ffmpeg(vararg args: String) {
    val process = ProcessBuilder(listOf("ffmpeg", "-v", "error", "-y") + args).inheritIO().start()
    check(process.waitFor() == 0) { "ffmpeg failed: ${args.joinToString(" ")}" }
}

/** A 4 s 320x240 video with a sine sound track. */
fun video(file: File): File {
    file.parentFile!!.mkdirs()
    ffmpeg("-f", "lavfi", "-i", "testsrc=duration=4:size=320x240:rate=10", "-f", "lavfi", "-i", "sine=duration=4", "-shortest", file.path)
    return file
}

/** A sine tone of [seconds] s in the format of the file's extension. */
fun audio(file: File, seconds: Int): File {
    file.parentFile!!.mkdirs()
    ffmpeg("-f", "lavfi", "-i", "sine=duration=$seconds", file.path)
    return file
}

/** The content uri the MediaStore stand-in gives the file named [displayName] of [collection]. */
fun mediaUri(collection: Uri, displayName: String): Uri =
    RuntimeEnvironment.getApplication().contentResolver
        .query(collection, arrayOf("_id"), "_display_name = ?", arrayOf(displayName), null)!!.use {
            check(it.moveToFirst()) { "$displayName not scanned" }
            Uri.withAppendedPath(collection, it.getLong(0).toString())
        }

fun videoUri(displayName: String) = mediaUri(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, displayName)
fun audioUri(displayName: String) = mediaUri(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, displayName)

/** Opens the editor as the picker does: the video's uri as the string extra "extra.uri". */
fun openEditor(uri: Uri): CreatedVideoScreenActivity = editorController(uri).get()

/** The same, with the controller that recreates the editor. */
fun editorController(uri: Uri): ActivityController<CreatedVideoScreenActivity> {
    val intent = Intent(RuntimeEnvironment.getApplication(), CreatedVideoScreenActivity::class.java)
        .putExtra("extra.uri", uri.toString())
    return Robolectric.buildActivity(CreatedVideoScreenActivity::class.java, intent).setup()
}

/** Runs the main looper until [condition] holds (work on other threads gets up to 20 s). */
fun waitUntil(condition: () -> Boolean) {
    repeat(400) {
        idle()
        if (condition()) return
        Thread.sleep(50)
    }
    fail("condition not met in time")
}

/** Runs what the main looper has due, and the next frame (layout of changed views). */
fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))

/** A finger put down at [fromX] and moved to [toX], half way up [view]. */
fun drag(view: View, fromX: Float, toX: Float) {
    val y = view.height / 2f
    view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, y, 0))
    view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, toX, y, 0))
    view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, toX, y, 0))
    idle()
}

/**
 * Turns the number pickers of the time picker dialog shown in [fragments] to [h]:[m]:[s].[ms] as a
 * user scrolling them would (each picker tells its listener), then taps Done.
 */
fun typeTime(fragments: FragmentManager, tag: String?, h: Int, m: Int, s: Int, ms: Int) {
    idle()
    val picker = fragments.fragments.last { tag == null || it.tag == tag }
    val view = picker.requireView()
    val ids = listOf(
        alyaanah.video_converter.mutevideo.R.id.npHour to h, alyaanah.video_converter.mutevideo.R.id.npMinute to m,
        alyaanah.video_converter.mutevideo.R.id.npSeconds to s, alyaanah.video_converter.mutevideo.R.id.npMiliSeconds to ms
    )
    for ((id, value) in ids) {
        val numberPicker = view.findViewById<NumberPicker>(id)
        val old = numberPicker.value
        numberPicker.value = value
        val field = NumberPicker::class.java.getDeclaredField("mOnValueChangeListener").apply { isAccessible = true }
        (field.get(numberPicker) as NumberPicker.OnValueChangeListener).onValueChange(numberPicker, old, value)
    }
    view.findViewById<View>(alyaanah.video_converter.mutevideo.R.id.llDone).performClick()
    idle()
}
