package picker

import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import org.junit.Assert.fail
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** A real video made by ffmpeg: [size] "WxH", modified at [modifiedSec] (seconds). */
fun video(file: File, size: String = "160x120", modifiedSec: Long = 1000, format: String = "mp4"): File {
    file.parentFile!!.mkdirs()
    val process = ProcessBuilder(
        "ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "testsrc=duration=2:size=$size:rate=10",
        "-f", "lavfi", "-i", "sine=duration=2", "-shortest", "-f", format, file.absolutePath
    ).inheritIO().start()
    check(process.waitFor() == 0) { "ffmpeg failed for $file" }
    file.setLastModified(modifiedSec * 1000)
    return file
}

/** The content uri the MediaStore stand-in gives the video named [displayName]. */
fun videoUri(displayName: String): Uri {
    RuntimeEnvironment.getApplication().contentResolver.query(
        MediaStore.Video.Media.EXTERNAL_CONTENT_URI, arrayOf("_id"), "_display_name = ?", arrayOf(displayName), null
    )!!.use { cursor ->
        check(cursor.moveToFirst()) { "$displayName not scanned" }
        return Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0).toString())
    }
}

/** Runs the main looper until [condition] holds (work on other threads gets up to 30 s). */
fun waitUntil(condition: () -> Boolean) {
    repeat(600) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(50)
    }
    fail("condition not met in time")
}
