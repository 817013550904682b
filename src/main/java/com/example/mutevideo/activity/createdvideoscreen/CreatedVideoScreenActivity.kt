/*
 * Runs the editor. onCreate builds the player and timeline, registers the audio picker, and ties
 * view model values to CreatedVideoActivityCallback kinds 0 to 3. It guards each control button
 * with a short disable undone by UiEnableRunnable, schedules the banner for free users, and starts
 * the FFmpeg probe last. The guard, ad and probe-timeout runnables all share the main handler,
 * which onDestroy empties. Trim results arrive over EventBus between onStart and onStop and are
 * matched to rows by objectId.
 */
package com.example.mutevideo.activity.createdvideoscreen

import alyaanah.video_converter.mutevideo.R
import audiotrim.TrimResultEvent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.activitycallbacks.CreateVideoViewModel
import app.activitycallbacks.CreatedVideoActivityCallback
import app.activitycallbacks.CreatedVideoScreenClickListener
import app.activitycallbacks.DeferredActionRunnable
import app.activitycallbacks.FileDurationListener
import app.activitycallbacks.MediaInfoCallback
import app.activitycallbacks.PlaybackProgressListener
import app.activitycallbacks.ScrollStateListener
import app.activitycallbacks.UiEnableRunnable
import app.dialog.InputDialogFragment
import app.media.AudioInfo
import app.media.info.MediaInfoHandler
import app.mutevideo.callbacks.FileSelectCallback
import app.audiolist.AudioListAdapter
import audioinfo.AudioParseRequest
import com.arthenica.ffmpegkit.FFmpegKitConfig
import com.arthenica.ffmpegkit.usecase.FFmpegKitUseCase
import com.draranor.audio_video_manager.adController.AdLoader
import com.example.mutevideo.model.User
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import databinding.ActivityCreatedVideoScreenBinding
import filter.ClipTimePickerDark
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import prefs.UserPreferences
import timeline.TimelineView

/**
 * The editor, opened with the video's uri as the string extra "extra.uri". FFmpeg probes the video
 * (MediaInfoCallback), the player shows it, the timeline and the typed times choose a range that
 * is muted or kept, added audio rows are placed over the video, and save asks for a name
 * (CreatedVideoScreenClickListener).
 */
class CreatedVideoScreenActivity : AppCompatActivity(), Player.Listener {
    lateinit var binding: ActivityCreatedVideoScreenBinding
    lateinit var viewModel: CreateVideoViewModel
    lateinit var exoPlayer: ExoPlayer
    lateinit var timelineView: TimelineView
    lateinit var uri: Uri
    lateinit var audioList: RecyclerView
    lateinit var bannerAdLoader: AdLoader
    internal lateinit var audioListAdapter: AudioListAdapter
    /** The picked audio's uri (CreatedVideoActivityCallback sets it, AudioFileSelectCallback reads it as audioUri). */
    @JvmField
    var selectedAudioUri: Uri? = null
    /**
     * Kotlin's !! throws if this is read before a picked uri has been stored.
     */
    val audioUri: Uri get() = selectedAudioUri!!
    lateinit var audioPicker: ActivityResultLauncher<String>

    @JvmField
    var timelineInitialized = false
    @JvmField
    var timelineRange: LongRange? = null
    @JvmField
    val audioItemsDelegate: Lazy<AudioItems> = lazy { AudioItems(this) }
    @JvmField
    var fileSelectCallback: FileSelectCallback? = null
    @JvmField
    var mediaInfoHandler: MediaInfoHandler? = null
    @JvmField
    var isProcessing = false
    var audioParseRequest: AudioParseRequest? = null
    var selectedAudioList: ArrayList<AudioInfo>? = null
    var hasAudio = false
    var isMuteVideo = true
    var isLoadingMedia = true
    val handler = Handler(Looper.getMainLooper())

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCreatedVideoScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The editor needs the "extra.uri" string; the uri is parsed once and used by the probe.
        uri = Uri.parse(intent.getStringExtra("extra.uri"))
        viewModel = ViewModelProvider(this)[CreateVideoViewModel::class.java]
        viewModel.listener = FileDurationListener()
        // A time picker restored after a restart gets its listener back.
        (supportFragmentManager.findFragmentByTag("ClipTimePickerDark") as ClipTimePickerDark?)?.let {
            // A restored picker keeps its arguments but not its listener, so "time" chooses
            // whether it edits the start or the end again.
            it.listener = timeListener(it.requireArguments().getBoolean("time"))
        }
        exoPlayer = ExoPlayer.Builder(this).build()
        exoPlayer.setVideoTextureView(binding.videoView)
        timelineView = TimelineView(this)
        binding.audioListRecyclerview.addOnScrollListener(ScrollStateListener(this))

        // Activity result launchers must be registered before the activity is started, so this
        // happens in onCreate. The casts only change the static type of the shared callback class.
        audioPicker = registerForActivityResult(
            ActivityResultContracts.GetContent(),
            CreatedVideoActivityCallback(this, 0) as ActivityResultCallback<Uri?>
        )
        // Kinds 0 to 3 follow the start, end, duration and player-ready values; kind 0 is the same
        // kind as the picker callback above.
        viewModel.startPosition.observe(this, CreatedVideoActivityCallback(this, 0) as Observer<Long>)
        viewModel.endPosition.observe(this, CreatedVideoActivityCallback(this, 1) as Observer<Long>)
        viewModel.duration.observe(this, CreatedVideoActivityCallback(this, 2) as Observer<Long>)
        viewModel.isPlayerReady.observe(this, CreatedVideoActivityCallback(this, 3) as Observer<Boolean>)

        binding.startTimeText.setOnClickListener { openTimePicker(true) }
        binding.endTimeText.setOnClickListener { openTimePicker(false) }
        binding.backButton.setOnClickListener {
            // The button is disabled and UiEnableRunnable re-enables it 500 ms later, so a double
            // tap cannot finish twice. Kinds 1 to 4 serve back, mute, save and play.
            binding.backButton.isEnabled = false
            handler.postDelayed(UiEnableRunnable(this, 1), CLICK_GUARD_MS)
            finish()
        }
        binding.muteButton.setOnClickListener {
            binding.muteButton.isEnabled = false
            handler.postDelayed(UiEnableRunnable(this, 2), CLICK_GUARD_MS)
            // The mode starts at mute, so the first tap switches it to keep-range and shows the
            // matching label.
            isMuteVideo = !isMuteVideo
            binding.muteButton.setText(if (isMuteVideo) R.string.editor_mute_range else R.string.editor_keep_range)
        }
        binding.saveButton.setOnClickListener {
            binding.saveButton.isEnabled = false
            handler.postDelayed(UiEnableRunnable(this, 3), CLICK_GUARD_MS)
            val dialog = InputDialogFragment()
            dialog.listener = CreatedVideoScreenClickListener(this)
            dialog.show(supportFragmentManager, "InputDialogFragment")
        }
        binding.playButton.setOnClickListener {
            binding.playButton.isEnabled = false
            handler.postDelayed(UiEnableRunnable(this, 4), CLICK_GUARD_MS)
            if (exoPlayer.isPlaying) exoPlayer.pause() else exoPlayer.play()
        }
        binding.addAudioButton.setOnClickListener { audioPicker.launch("audio/*") }

        // Only free users get a banner; the ad step runs 250 ms later through
        // DeferredActionRunnable kind 0.
        if (UserPreferences.userStatus == User.FREE) {
            bannerAdLoader = AdLoader(binding.bannerLayout.adHolder, this)
            handler.postDelayed(DeferredActionRunnable(this, 0), AD_DELAY_MS)
        }
        // The probe starts after every observer and listener is in place.
        loadMedia()
    }

    /** Probes the video with FFmpeg; MediaInfoCallback answers, UiEnableRunnable(0) is the timeout. */
    private fun loadMedia() {
        isLoadingMedia = true
        // The same runnable goes to MediaInfoCallback and is posted below as the 30 s timeout.
        val timeout = UiEnableRunnable(this, 0)
        val infoHandler = MediaInfoHandler(FFmpegKitUseCase.getInstance(), MediaInfoCallback(this, timeout))
        mediaInfoHandler = infoHandler
        try {
            // FFmpegKit reads the content uri through a SAF parameter. If that fails, the screen
            // closes with a toast before any timeout is posted or the probe starts.
            infoHandler.filePath = FFmpegKitConfig.getSafParameterForRead(this, uri)
        } catch (e: Exception) {
            onTaskCancelled()
            return
        }
        infoHandler.fileName = viewModel.resolveFilePath(uri)
        // isProcessing is set just before the timeout is posted and the probe runs.
        isProcessing = true
        handler.postDelayed(timeout, PROBE_TIMEOUT_MS)
        infoHandler.mediaInfoTask.execute(arrayOf("-hide_banner", "-i", infoHandler.filePath), infoHandler)
    }

    private fun openTimePicker(start: Boolean) {
        val picker = ClipTimePickerDark(timeListener(start))
        // An unset start or end is sent as 0; "time" tells the picker which end it edits.
        picker.arguments = bundleOf(
            "startDur" to (viewModel.startPosition.value ?: 0L),
            "endDur" to (viewModel.endPosition.value ?: 0L),
            "mediaFile" to viewModel.videoDuration,
            "time" to start
        )
        picker.show(supportFragmentManager, "ClipTimePickerDark")
    }

    /** Sets the start (true) or the end of the range from a picked time. */
    private fun timeListener(start: Boolean) = PlaybackProgressListener(viewModel, if (start) 0 else 1)

    /** Moves the timeline's handles to the fractions 0..1 of the video. */
    fun updateTimelineProgress(left: Float, right: Float) {
        timelineView.setProgress(left, right)
    }

    fun onNoVideoFound() {
        isProcessing = false
        Toast.makeText(this, R.string.editor_no_video_stream, Toast.LENGTH_LONG).show()
        finish()
    }

    fun onTaskCancelled() {
        Toast.makeText(this, R.string.editor_probe_failed, Toast.LENGTH_LONG).show()
        finish()
    }

    /** A saved trim from AudioTrimDialog replaces the row's trim; a closed dialog changes nothing. */
    @Subscribe
    fun onTrimResult(event: TrimResultEvent) {
        // A null or false save both mean the dialog was closed.
        if (event.save != true) return
        val rows = audioListAdapter.mAudioList
        // The dialog edited a copy, so the row is found by objectId, not by identity.
        val index = rows.indexOfFirst { it.objectId == event.trimData.objectId }
        // A row deleted while the dialog was open is ignored.
        if (index < 0) return
        rows[index].trimmedAudioInformation = event.trimData
        rows[index].startOffset = event.trimData.startOffset
        rows[index].endOffset = event.trimData.endOffset
        // Only the changed row is bound again.
        audioListAdapter.notifyItemChanged(index)
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        // The view model gets the player's current state, and the button reads Pause while playing
        // and Play otherwise.
        viewModel.isPlaying.value = exoPlayer.isPlaying
        binding.playButton.setText(if (exoPlayer.isPlaying) R.string.editor_pause else R.string.editor_play)
    }

    override fun onStart() {
        super.onStart()
        // Registration in onStart and removal in onStop keep EventBus calls paired, so trim
        // results are delivered only while the screen is visible.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        // Playback stops whenever the screen is no longer visible.
        exoPlayer.pause()
        super.onStop()
    }

    override fun onDestroy() {
        // Pending guard, ad and timeout runnables are dropped so none runs after destruction; the
        // player is then released.
        handler.removeCallbacksAndMessages(null)
        exoPlayer.release()
        super.onDestroy()
    }

    companion object {
        /**
         * The delay before a guarded button is enabled again.
         */
        private const val CLICK_GUARD_MS = 500L
        private const val AD_DELAY_MS = 250L
        /**
         * How long the probe may run before the timeout runnable fires.
         */
        private const val PROBE_TIMEOUT_MS = 30000L
    }
}
