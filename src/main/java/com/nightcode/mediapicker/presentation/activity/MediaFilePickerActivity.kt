/*
 * Open picker screen whose hooks subclasses override to receive chosen videos or picked uris. A
 * view model supplies the media list, layout mode and loading flag; the activity mirrors them into
 * one RecyclerView, which shows either the media adapter or the folder adapter. Multi-selection
 * state lives in a LiveData shared with the media adapter, and the adapter's checkboxesHidden flag
 * marks whether selection mode is on. Back first ends a selection, then leaves a folder or the
 * folder list, and only then falls through to the default action. Folder names load on a
 * background thread and are posted back to the UI thread.
 */
package com.nightcode.mediapicker.presentation.activity

import alyaanah.video_converter.mutevideo.R
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.IntentCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.media.query.SafeMediaQuery
import com.nightcode.mediapicker.domain.constants.LayoutMode
import defaults.MediaDefaults
import com.nightcode.mediapicker.domain.constants.MediaType
import com.nightcode.mediapicker.domain.constants.SortMode
import com.nightcode.mediapicker.domain.constants.SortOrder
import databinding.ActivityMediaFilePickerBinding
import folders.ui.FolderItemBinder
import folders.ui.FolderItemInflater
import folders.ui.FolderItemListener
import local.media.LocalMediaDataSource
import media.model.FolderModel
import media.model.MediaModel
import medialist.MediaListViewModel
import medialist.MediaListViewModelFactory
import mediapicker.ui.adapter.MediaAdapter
import result.Result

/**
 * The device's videos as a list, a grid or by folder, sorted by name, size or date. A tap hands the
 * video to onMediaSelected; a long press starts a multi-selection that Done hands to
 * onMediaListSelected. Browse (the system picker) and shared files go to on…UrisPicked.
 */
@SuppressLint("NotifyDataSetChanged")
open class MediaFilePickerActivity : AppCompatActivity(), MediaAdapter.SelectionCallback, FolderItemListener {
    /**
     * Same object as binding (set right after inflate), public so subclasses can reach the views.
     */
    lateinit var ui: ActivityMediaFilePickerBinding
    /**
     * Built on the same data source the folder list uses.
     */
    lateinit var fetcher: SafeMediaQuery
    private lateinit var binding: ActivityMediaFilePickerBinding
    private lateinit var dataSource: LocalMediaDataSource
    private lateinit var viewModel: MediaListViewModel
    private lateinit var mediaAdapter: MediaAdapter
    private val folderAdapter = FolderItemBinder(this, FolderItemInflater)
    /**
     * Shared with the adapter, which reads it to draw checks; only toggleSelection and
     * endSelection write it.
     */
    private val selectedFiles = MutableLiveData<List<MediaModel>>(emptyList())
    /**
     * Header title for the current folder; null means all videos, and it is cleared on back.
     */
    private var folderName: String? = null
    /**
     * Registered as a property initialiser, so it happens before the activity starts, as the
     * result API requires; a cancelled pick yields an empty list, which onUrisPicked ignores.
     */
    private val pickVideos =
        registerForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris -> onUrisPicked(uris) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMediaFilePickerBinding.inflate(layoutInflater, null, false)
        ui = binding
        setContentView(binding.root)
        dataSource = LocalMediaDataSource(this)
        fetcher = SafeMediaQuery(dataSource)
        viewModel = ViewModelProvider(this, MediaListViewModelFactory(this, 0))[MediaListViewModel::class.java]
        mediaAdapter = MediaAdapter(selectedFiles, this, this)

        // The empty text is updated only while the media adapter is attached, so a reload behind
        // the folder list does not cover it.
        viewModel.mediaList.observe(this) { list ->
            mediaAdapter.items.clear()
            mediaAdapter.items.addAll(list)
            mediaAdapter.notifyDataSetChanged()
            if (binding.mediaList.adapter === mediaAdapter) {
                binding.emptyText.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
            }
        }
        // Any layout change switches the list back to media, even from the folder view.
        viewModel.layout.observe(this) { mode -> showMedia(mode) }
        viewModel.loading.observe(this) { loading ->
            binding.progress.visibility = if (loading) View.VISIBLE else View.GONE
        }

        binding.listButton.setOnClickListener { viewModel.setLayoutMode(LayoutMode.LIST) }
        binding.gridButton.setOnClickListener { viewModel.setLayoutMode(LayoutMode.GRID) }
        binding.foldersButton.setOnClickListener { showFolders() }
        binding.sortButton.setOnClickListener { chooseSort() }
        binding.browseButton.setOnClickListener { pickVideos.launch("video/*") }
        binding.doneButton.setOnClickListener {
            // The selection is copied before endSelection clears it; reversed, the hook would
            // always get an empty list.
            val media = selectedFiles.value.orEmpty()
            endSelection()
            if (media.isNotEmpty()) onMediaListSelected(media)
        }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Back steps in this order: end a selection, leave the folders or a folder's
                // videos, then let the next handler run.
                if (!mediaAdapter.checkboxesHidden) {
                    endSelection()
                } else if (binding.mediaList.adapter === folderAdapter || viewModel.query != null) {
                    // back from the folders (or one folder's videos) to all videos
                    viewModel.query = null
                    folderName = null
                    viewModel.refresh(true)
                    showMedia(viewModel.layout.value ?: MediaDefaults.defaultLayoutMode)
                } else {
                    // Disabling this callback before re-dispatching lets the dispatcher skip it
                    // and run the default back action.
                    isEnabled = false
                    onBackPressedDispatcher.onBackPressed()
                }
            }
        })

        viewModel.setMediaType(MediaType.VIDEO)
        viewModel.refresh(false)

        when (intent?.action) {
            // Shared files take the same route as Browse results: a missing EXTRA_STREAM yields
            // null and is ignored, one uri goes to the single hook, and several go to the multiple
            // hook.
            Intent.ACTION_SEND -> IntentCompat.getParcelableExtra(intent, Intent.EXTRA_STREAM, Uri::class.java)
                ?.let { onUrisPicked(listOf(it)) }
            Intent.ACTION_SEND_MULTIPLE -> IntentCompat.getParcelableArrayListExtra(intent, Intent.EXTRA_STREAM, Uri::class.java)
                ?.let { onUrisPicked(it) }
        }
    }

    /**
     * Empty by default; a tap outside selection mode calls it with the tapped item.
     */
    open fun onMediaSelected(media: MediaModel) {}

    /**
     * Empty by default; Done calls it only with a non-empty selection.
     */
    open fun onMediaListSelected(media: List<MediaModel>) {}

    /** Returns true when the subclass took the picked uri. */
    open fun onSingleUriPicked(uri: Uri): Boolean = false

    /** Returns true when the subclass took the picked uris. */
    open fun onMultipleUrisPicked(uris: List<Uri>): Boolean = false

    private fun onUrisPicked(uris: List<Uri>) {
        // The hooks' return values are not used here; an empty list calls neither hook.
        if (uris.size == 1) onSingleUriPicked(uris[0])
        else if (uris.size > 1) onMultipleUrisPicked(uris)
    }

    override fun onItemClick(item: MediaModel) {
        // Outside selection mode a tap chooses the item; inside it, the tap adds or removes the
        // item.
        if (mediaAdapter.checkboxesHidden) onMediaSelected(item) else toggleSelection(item)
    }

    override fun onItemLongClick(item: MediaModel): Boolean {
        if (mediaAdapter.checkboxesHidden) {
            // The first long press turns selection mode on and shows Done; later long presses only
            // toggle.
            mediaAdapter.checkboxesHidden = false
            binding.doneButton.visibility = View.VISIBLE
        }
        toggleSelection(item)
        // True consumes the long press, so no tap follows it.
        return true
    }

    override fun onFolderClicked(folder: FolderModel) {
        folderName = folder.title
        // the data source matches this against the whole path (SQLite REGEXP matches entire values)
        viewModel.query = ".*/" + Regex.escape(folder.title)
        viewModel.refresh(true)
        showMedia(viewModel.layout.value ?: MediaDefaults.defaultLayoutMode)
    }

    private fun toggleSelection(item: MediaModel) {
        val selected = selectedFiles.value.orEmpty()
        // Items are compared by uri, and a new item is added at the end, so the list keeps tap
        // order; e.g. selected [a, b], tapping b gives [a], and tapping c then gives [a, c].
        selectedFiles.value =
            if (selected.any { it.uri == item.uri }) selected.filter { it.uri != item.uri } else selected + item
    }

    private fun endSelection() {
        // Clears the selection, hides the checkboxes and Done, and is used by Done, back and
        // nothing else.
        selectedFiles.value = emptyList()
        mediaAdapter.checkboxesHidden = true
        binding.doneButton.visibility = View.GONE
    }

    private fun showMedia(mode: LayoutMode) {
        mediaAdapter.layoutMode = mode
        binding.mediaList.layoutManager =
            if (mode == LayoutMode.GRID) GridLayoutManager(this, 3) else LinearLayoutManager(this)
        binding.mediaList.adapter = mediaAdapter
        binding.folderTitle.text = folderName ?: getString(R.string.picker_title_all)
        binding.emptyText.visibility =
            if (viewModel.mediaList.value?.isEmpty() == true) View.VISIBLE else View.GONE
    }

    private fun showFolders() {
        binding.mediaList.layoutManager = LinearLayoutManager(this)
        binding.mediaList.adapter = folderAdapter
        binding.folderTitle.setText(R.string.picker_folders)
        binding.emptyText.visibility = View.GONE
        // The adapter is swapped in first so the switch is instant; the query runs off the main
        // thread, and on failure the folder list stays empty.
        Thread {
            val result = dataSource.getFolderNames(MediaType.VIDEO.name)
            runOnUiThread {
                folderAdapter.items.clear()
                // Only a Result.Success fills the list; any other result leaves it cleared.
                if (result is Result.Success) folderAdapter.items.addAll(result.data)
                folderAdapter.notifyDataSetChanged()
            }
        }.start()
    }

    private fun chooseSort() {
        AlertDialog.Builder(this)
            .setTitle(R.string.picker_sort)
            .setItems(R.array.picker_sort_options) { _, which ->
                // the options come in pairs per mode: ascending, then descending
                viewModel.setSorting(SortMode.entries[which / 2], if (which % 2 == 0) SortOrder.ASC else SortOrder.DESC)
                viewModel.refresh(true)
            }
            .show()
    }
}
