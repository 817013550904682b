/*
 * Checks the video picker against five ffmpeg-made files of known sizes and modification times.
 * These are b (1000 s), a (2000 s), c in a subfolder (3000 s), and d, an mp4 stream saved under an
 * ".xyz" extension (4000 s). The tests drive VideoSelectingScreenActivity through its sort dialog,
 * grid and list toggles, folder view, row taps and shared intents. Every opened video must start
 * CreatedVideoScreenActivity with its uri as "extra.uri". Some tests call LocalMediaDataSource
 * directly with a MediaQuery to check sorting and folder matching. Another reads MediaAdapter's
 * private selectedFiles LiveData by reflection to count its observers.
 */
package picker

import alyaanah.video_converter.mutevideo.R
import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.arch.core.internal.SafeIterableMap
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.mutevideo.activity.createdvideoscreen.CreatedVideoScreenActivity
import com.example.mutevideo.activity.videoselectingscreen.VideoSelectingScreenActivity
import com.nightcode.mediapicker.domain.constants.SortMode
import com.nightcode.mediapicker.domain.constants.SortOrder
import hoststandin.MediaStoreStandIn
import local.media.LocalMediaDataSource
import media.model.MediaQuery
import mediapicker.ui.adapter.GridViewHolder
import mediapicker.ui.adapter.MediaAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import result.Result
import java.io.File
import java.time.Duration

/**
 * Picker on real videos: b (320x240, oldest) and a (160x120) in Movies, c (640x480, newest)
 * in Movies/sub, and d, an mp4 stream saved as ".xyz".
 */
@RunWith(RobolectricTestRunner::class)
class PickerTest {
    @get:Rule
    val tmp = TemporaryFolder()

    @Before
    fun setUp() {
        val movies = File(tmp.root, "Movies")
        video(File(movies, "b_beach.mp4"), "320x240", 1000)
        video(File(movies, "a_city.mkv"), "160x120", 2000, "matroska")
        video(File(movies, "sub/c_forest.mp4"), "640x480", 3000)
        video(File(movies, "d_odd.xyz"), "160x120", 4000)
        // Registration follows all four files, and extensionRule registers again after writing
        // more, since videoUri fails on files it cannot find.
        MediaStoreStandIn.register(tmp.root)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    private fun start(intent: Intent? = null) = Robolectric.buildActivity(VideoSelectingScreenActivity::class.java, intent).setup().get()

    private fun VideoSelectingScreenActivity.screen() = ui

    private fun rows(list: RecyclerView): List<View> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun titles(list: RecyclerView) = rows(list).map { it.findViewById<TextView>(R.id.title).text.toString() }

    /**
     * The option is a position in the sort dialog's list, clicked as the user would tap it.
     */
    private fun sortBy(activity: VideoSelectingScreenActivity, option: Int) {
        activity.screen().sortButton.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, option, option.toLong())
    }

    private fun startedWith(activity: VideoSelectingScreenActivity): Intent? = shadowOf(activity).nextStartedActivity

    @Test
    fun pickerJob() {
        val activity = start()
        val list = activity.screen().mediaList
        // newest first by default; the .xyz file is not listed
        waitUntil { titles(list) == listOf("c_forest.mp4", "a_city.mkv", "b_beach.mp4") }

        // With d excluded even though it is the newest, the default order is c, a, b (3000, 2000,
        // 1000 s); option 0 gives a, b, c, and option 3 gives c, b, a.
        sortBy(activity, 0)
        waitUntil { titles(list) == listOf("a_city.mkv", "b_beach.mp4", "c_forest.mp4") }
        sortBy(activity, 3)
        waitUntil { titles(list) == listOf("c_forest.mp4", "b_beach.mp4", "a_city.mkv") }

        activity.screen().gridButton.performClick()
        assertTrue(list.layoutManager is GridLayoutManager)
        assertTrue(rows(list).all { list.getChildViewHolder(it) is GridViewHolder })
        activity.screen().listButton.performClick()

        activity.screen().foldersButton.performClick()
        // The folder view lists sub before Movies, and tapping sub shows only c_forest.mp4, with
        // the folder's name as the title.
        waitUntil { titles(list) == listOf("sub", "Movies") }
        rows(list)[0].performClick()
        waitUntil { titles(list) == listOf("c_forest.mp4") }
        assertEquals("sub", activity.screen().folderTitle.text.toString())

        // taps within 2.3 s of the screen's clock start are ignored, as on a device just booted
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        rows(list)[0].performClick()
        val started = startedWith(activity)!!
        assertEquals(CreatedVideoScreenActivity::class.java.name, started.component!!.className)
        assertEquals(videoUri("c_forest.mp4").toString(), started.getStringExtra("extra.uri"))
    }

    @Test
    fun sharedSupportedFileOpensEditor() {
        val shared = videoUri("b_beach.mp4")
        val activity = start(Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, shared).setType("video/*"))
        var started: Intent? = null
        // The assignment inside the condition keeps the intent that ended the wait, because
        // nextStartedActivity removes each intent it returns.
        waitUntil { started = startedWith(activity); started != null }
        assertEquals(CreatedVideoScreenActivity::class.java.name, started!!.component!!.className)
        assertEquals(shared.toString(), started!!.getStringExtra("extra.uri"))
    }

    @Test
    fun sharedUnsupportedFileIsRefused() {
        val shared = arrayListOf(videoUri("d_odd.xyz"))
        val activity = start(Intent(Intent.ACTION_SEND_MULTIPLE).putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList<Uri>(shared)))
        // The toast names the extension after the last dot, and no activity is started.
        waitUntil { ShadowToast.getTextOfLatestToast() == "Unsupported format: xyz" }
        assertEquals(null, startedWith(activity))
    }

    @Test
    fun extensionRule() {
        val movies = File(tmp.root, "more")
        video(File(movies, "e_upper.MP4"))
        video(File(movies, "f_part.001"))
        video(File(movies, "g.trip.2024.mp4"))
        video(File(movies, "h.old.xyz"))
        MediaStoreStandIn.register(tmp.root)
        val activity = start()
        // Traced: ".MP4" passes once lower-cased, "001" passes as a number, and "g.trip.2024.mp4"
        // is judged only by "mp4". Both ".xyz" files are refused, and each list keeps the input
        // order.
        activity.processUris(arrayListOf(
            videoUri("e_upper.MP4"), videoUri("f_part.001"), videoUri("g.trip.2024.mp4"), videoUri("d_odd.xyz"), videoUri("h.old.xyz")
        ))
        // the text after the last dot, lower-cased, must be in the list; a number passes too
        assertEquals(listOf("e_upper.MP4", "f_part.001", "g.trip.2024.mp4"), activity.supportedModels!!.map { it.title })
        assertEquals(listOf("d_odd.xyz", "h.old.xyz"), activity.unsupportedTitles)
        waitUntil { ShadowToast.getTextOfLatestToast() == "Unsupported format: xyz" }
    }

    @Test
    fun folderNameWithAQuote() {
        video(File(tmp.root, "Clips/it's (1)/f_quoted.mp4"))
        MediaStoreStandIn.register(tmp.root)
        val source = LocalMediaDataSource(RuntimeEnvironment.getApplication())
        // the folder regex as the picker builds it from the folder's name
        val query = MediaQuery(folderName = ".*/" + Regex.escape("it's (1)"))
        assertEquals(listOf("f_quoted.mp4"), (source.getAllVideos(query) as Result.Success).data.map { it.title })
    }

    @Test
    fun rowsKeepOneSelectionObserverEach() {
        val activity = start()
        val list = activity.screen().mediaList
        waitUntil { titles(list).size == 3 }
        // Each pass binds every row again.
        repeat(3) { list.adapter!!.notifyDataSetChanged(); rows(list) }
        // This reflection depends on the private field names selectedFiles and mObservers, so
        // renaming either one breaks the test.
        val selection = MediaAdapter::class.java.getDeclaredField("selectedFiles").apply { isAccessible = true }
            .get(list.adapter) as LiveData<*>
        val observers = LiveData::class.java.getDeclaredField("mObservers").apply { isAccessible = true }
            .get(selection) as SafeIterableMap<*, *>
        assertEquals(3, observers.size())
    }

    @Test
    fun sortOrder() {
        val source = LocalMediaDataSource(RuntimeEnvironment.getApplication())
        fun order(mode: SortMode, order: SortOrder) =
            (source.getAllVideos(MediaQuery(sortMode = mode, sortOrder = order)) as Result.Success).data.map { it.title.take(1) }
        assertEquals(listOf("a", "b", "c"), order(SortMode.BY_TITLE, SortOrder.ASC))
        assertEquals(listOf("c", "b", "a"), order(SortMode.BY_TITLE, SortOrder.DESC))
        // The expected size order a, b, c follows the frame sizes of 160x120, 320x240 and 640x480.
        assertEquals(listOf("a", "b", "c"), order(SortMode.BY_SIZE, SortOrder.ASC))
        assertEquals(listOf("c", "b", "a"), order(SortMode.BY_SIZE, SortOrder.DESC))
        // The modification times are b 1000, a 2000 and c 3000 s, which gives b, a, c ascending.
        assertEquals(listOf("b", "a", "c"), order(SortMode.BY_DATE_MODIFIED, SortOrder.ASC))
        assertEquals(listOf("c", "a", "b"), order(SortMode.BY_DATE_MODIFIED, SortOrder.DESC))
    }
}
