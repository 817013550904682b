/*
 * Lists the video files found in the public Movies/MuteVideo folder. A view model built by the
 * shared factory (kind 1) loads them, and each emission replaces the adapter's rows wholesale and
 * toggles the empty text. Taps open the file's path in another screen; long presses are not
 * consumed. For FREE users one of two banner slots is picked at random, and the same number picks
 * the holder given to the ad loader and goes to the deferred task.
 */
package com.example.mutevideo.activity.outputscreen

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.activitycallbacks.DeferredActionRunnable
import com.draranor.audio_video_manager.adController.AdLoader
import com.example.mutevideo.activity.videoselectionscreen.VideoSelectionScreenActivity
import com.example.mutevideo.model.User
import com.nightcode.mediapicker.domain.constants.MediaType
import databinding.ActivityOutputScreenBinding
import media.model.MediaModel
import media.model.MediaSelection
import medialist.MediaListViewModelFactory
import mediapicker.ui.adapter.MediaAdapter
import outputlist.OutputListViewModel
import prefs.UserPreferences
import java.io.File

/**
 * The videos the app made (Movies/MuteVideo), newest first; a tap plays one in
 * VideoSelectionScreenActivity. A FREE user gets one banner, top or bottom at random.
 */
@SuppressLint("NotifyDataSetChanged")
class OutputScreenActivity : AppCompatActivity(), MediaAdapter.SelectionCallback {
    lateinit var binding: ActivityOutputScreenBinding
    /**
     * Initialised only for FREE users; reading it otherwise throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bannerAdLoader: AdLoader
    private lateinit var viewModel: OutputListViewModel
    private lateinit var adapter: MediaAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOutputScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel = ViewModelProvider(this, MediaListViewModelFactory(this, 1))[OutputListViewModel::class.java]
        // The adapter gets a selection LiveData of its own that this activity never writes, since
        // this screen only opens items.
        adapter = MediaAdapter(MutableLiveData(emptyList()), this, this)
        binding.outputList.layoutManager = LinearLayoutManager(this)
        binding.outputList.adapter = adapter
        // Every emission replaces all rows, and the empty text shows only when the emitted list
        // has no items.
        viewModel.mediaList.observe(this) { list ->
            adapter.items.clear()
            adapter.items.addAll(list)
            adapter.notifyDataSetChanged()
            binding.emptyText.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        }
        val outputs = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "MuteVideo")
        // The folder filter and media type are set first, and refresh(false) then starts the load.
        viewModel.queryParams.add(MediaSelection(folderName = outputs.absolutePath))
        viewModel.setMediaType(MediaType.VIDEO)
        viewModel.refresh(false)

        if (UserPreferences.instance.userStatus == User.FREE) {
            // 0 is the top slot, 1 the bottom one (DeferredActionRunnable shows that slot's loading view)
            val slot = (0..1).random()
            // (0..1).random() yields 0 or 1 with equal chance; the holder chosen here and the slot
            // passed on 250 ms later must match, so both come from the same variable.
            bannerAdLoader = AdLoader(if (slot == 0) binding.bannerLayout.adHolder else binding.bottomBannerLayout.adHolder, this)
            Handler(Looper.getMainLooper()).postDelayed(DeferredActionRunnable(this, slot), 250)
        }
    }

    override fun onItemClick(item: MediaModel) {
        startActivity(Intent(this, VideoSelectionScreenActivity::class.java).putExtra("extra.outputPath", item.path))
    }

    /**
     * Returning false leaves the long press unconsumed and starts no selection.
     */
    override fun onItemLongClick(item: MediaModel): Boolean = false
}
