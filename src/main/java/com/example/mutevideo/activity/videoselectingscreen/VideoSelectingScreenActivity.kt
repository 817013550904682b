/*
 * Lets the user pick videos and opens CreatedVideoScreenActivity with a chosen video's URI. A
 * single selected item goes to onMediaSelected, which ignores repeat taps. Picked URIs are checked
 * on a worker thread. There, processUris fetches each one's details and addVideoModel sorts it by
 * file extension into supportedModels or unsupportedTitles. The unsupported extensions are then
 * toasted on the main thread, and the supported ones go to onMediaListSelected. Free users also
 * get a banner ad in a randomly chosen top or bottom slot, loaded shortly after the screen is
 * created.
 */
package com.example.mutevideo.activity.videoselectingscreen

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import com.example.mutevideo.activity.createdvideoscreen.CreatedVideoScreenActivity
import com.example.mutevideo.model.User
import com.draranor.audio_video_manager.adController.AdLoader
import media.model.MediaModel
import media.model.VideoModel
import com.nightcode.mediapicker.presentation.activity.MediaFilePickerActivity
import result.Result
import prefs.UserPreferences
import java.util.HashSet

class VideoSelectingScreenActivity : MediaFilePickerActivity() {
    /**
     * Delay in ms between onCreate and showing the chosen banner slot and loading the ad into it.
     */
    val adDelayMillis: Long = 250
    companion object {
        const val DEFAULT_CODE = 0
    }
    /**
     * Filled by addVideoModel. Both lists are replaced with fresh empty ones at the start of each
     * processUris call, so they hold only the current batch.
     */
    var unsupportedTitles: ArrayList<String>? = null
    var supportedModels: ArrayList<MediaModel>? = null
    /**
     * Main-looper handler, created on first need in onCreate or processUris. It runs the delayed
     * ad load and posts the toast from the worker thread.
     */
    var handler: Handler? = null
    /**
     * elapsedRealtime of the last accepted tap in onMediaSelected; 0 means no tap yet.
     */
    var lastClickTime: Long=0
    var adLoader: AdLoader? = null
    /**
     * Searched with String.contains, so the check is a substring test on this space-separated
     * text; for example, "mkv" passes because it appears in it.
     */
    val supportedExtensions =
        "mp4 mkv 3gp 3gpp mov flv avi mpg m4v mpeg vob wmv webm mts ts m2ts dav dat f4v mod movie lvf mxf h264"

    /**
     * Ignores taps that come within 2300 ms of the last accepted one. If a tap is accepted at
     * 10,000 ms, one at 11,000 ms returns early and one at 12,400 ms goes through. The first tap
     * passes once more than 2300 ms have run since boot, because lastClickTime starts at 0.
     */
    override fun onMediaSelected(media: MediaModel) {
        // Prevent double clicks
        if (SystemClock.elapsedRealtime() - lastClickTime < 2300) {
            return
        }

        // Update last click time
        lastClickTime = SystemClock.elapsedRealtime()
        // Start CreatedVideoScreenActivity with the selected media URI
        Log.d("VideoSelectingScreenAct", "addToSelectionModel: ")
        startActivity(
            Intent(this, CreatedVideoScreenActivity::class.java)
                    .putExtra("extra.uri", media.uri)
        )
    }

    /**
     * Only the first item's URI is passed on. processUris calls this only when supportedModels is
     * non-empty, so media[0] exists on that path.
     */
    override fun onMediaListSelected(media: List<MediaModel>) {
        Log.d("VideoSelectingScreenAct", "addToSelectionList: ")
        startActivity(
            Intent(this, CreatedVideoScreenActivity::class.java)
                .putExtra("extra.uri", media[0].uri)
        )
    }

    /**
     * Both banner slots start hidden. For a FREE user, (0..1).random() gives 0 or 1, choosing the
     * bottom or top slot. The AdLoader is bound to that slot's holder, and after adDelayMillis the
     * same slot is made visible and the banner is loaded. Subscribed users keep both slots hidden.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d("VideoSelectingScreenAct", "onCreateVSS: ")
        ui.bottomBannerAd.placeholder.visibility = View.GONE
        ui.topBannerAd.placeholder.visibility = View.GONE
        if(UserPreferences.instance.userStatus == User.FREE){
            val rand = (0..1).random()
            val container: LinearLayout
            if(rand == 0){
                container = ui.bottomBannerAd.adHolder
            } else {
                container = ui.topBannerAd.adHolder
            }
            adLoader = AdLoader(container,this)
            if (handler == null) {
                handler = (Handler(Looper.getMainLooper()))
            }
            // apply returns the same handler, so this assignment leaves the field unchanged and
            // only schedules the delayed task.
            handler = handler?.apply {
                postDelayed({
                    // Show the banner area picked above and load the ad into it
                    val banner = if (rand == 0) ui.bottomBannerAd
                    else ui.topBannerAd
                    banner.placeholder.visibility = View.VISIBLE
                    adLoader?.loadBannerAd()
                }, adDelayMillis)
            }
        }
    }

    /**
     * Both pick callbacks run processUris on a new thread and return true at once, without waiting
     * for the fetching or sorting to finish.
     */
    override fun onSingleUriPicked(uri: Uri): Boolean {
        Thread { processUris(arrayListOf(uri)) }.start()
        return true
    }

    override fun onMultipleUrisPicked(uris: List<Uri>): Boolean {
        Thread { processUris(ArrayList(uris)) }.start()
        return true
    }

    /**
     * Fetches details for uri and files the result by extension. A result that is not
     * Result.Success is dropped without entering either list. Supported entries are rebuilt as
     * VideoModel, using the picked uri's string form rather than any URI from the fetched data.
     */
    fun addVideoModel(uri: Uri) {
        val result = fetcher.fetch(uri)
        if (result is Result.Success) {
            val videoModel = result.data
            val title = videoModel.title
            var extension: String? = null
            try {
                // The extension is everything after the last '.', lowercased: "Clip.MP4" gives
                // "mp4" and "a.b.mp4" gives "mp4". A title with no dot yields the whole title,
                // since lastIndexOf returns -1.
                extension = title?.substring(title.lastIndexOf('.') + 1)?.lowercase()
            } catch (e: java.lang.Exception) { }
            // A purely numeric extension is accepted as well
            val supported = extension!!.let {
                // Examples: "clip.webm" gives "webm", which is found in supportedExtensions.
                // "clip.0012" gives "0012", which parses as a Long and is accepted. "clip.xyz"
                // fails both tests and goes to unsupportedTitles.
                supportedExtensions.contains(other = it) || try {
                    it.toLong()
                    true
                } catch (e: Exception) {
                    false
                }
            }
            if (!supported) {
                Log.d(
                    "TelegramShare",
                    "unsupported: ${videoModel.title} ${extension}"
                )
                unsupportedTitles!!.add(videoModel.title)
            } else {
                Log.d("TelegramShare", "supported: ")
                val videoModel1 = VideoModel(
                    title = videoModel.title,
                    uri = uri.toString(),
                    size = videoModel.size,
                    path = videoModel.path,
                    width = videoModel.width,
                    height = videoModel.height,
                    duration = videoModel.duration
                )
                supportedModels?.add(videoModel1)
            }
        }
    }

    // Function to process the picked URIs
    fun processUris(uris: ArrayList<Uri?>) {
        // Each call starts from an empty batch. Null URIs are skipped, and an empty list adds
        // nothing, so neither the toast nor onMediaListSelected fires.
        unsupportedTitles = arrayListOf()
        supportedModels = arrayListOf()

        // Check if there are multiple URIs
        if (uris.size > 1) {
            uris.forEach { uri ->
                if (uri != null) addVideoModel(uri)
            }
        } else if (uris.size == 1) {
            //for one uri
            uris[0]?.let { addVideoModel(uri = it) }
        }

        if (unsupportedTitles!!.isNotEmpty()) {
            val extensions = HashSet<String>()

            // Same rule as the extension test: the text after the last '.', so "a.b.mkv" gives
            // "mkv" and a title without a dot gives "". The set lists each extension once.
            unsupportedTitles!!.forEach { title ->
                var result = ""
                var add = false
                // The result is reset at every '.', so only the text after the last dot survives;
                // "clip.avi.xyz" ends as "xyz".
                for (ch in title) {
                    if (add) result += ch
                    if (ch == '.') { add = true; result = "" }
                }
                extensions.add(result)
            }
            // The toast is posted to the main looper because this method runs on the worker thread
            // started by the pick callbacks.
            if (handler == null) {
                handler = (Handler(Looper.getMainLooper()))
            }
            handler?.post {
                Toast.makeText(
                    this,
                    "Unsupported format: ${extensions.joinToString(", ")}",
                    Toast.LENGTH_LONG
                ).show()
            }
        }
        // Only supported videos are forwarded, and of those onMediaListSelected uses just the
        // first.
        if (supportedModels!!.size > 0) onMediaListSelected(supportedModels!!)
    }

}
