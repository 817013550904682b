/*
 * Reads the saved job description from app-specific Documents and decides from its status whether
 * to replay a finished result or start the mute service in the foreground. A binding (without
 * auto-create) then attaches to a running service and makes the view model its listener, so
 * progress flows into three LiveData values watched by the same observer class with kinds 0 to 2.
 * All seven buttons go to one click-listener class, told apart by number. Ad work for FREE users
 * is queued on the main handler.
 */
package com.example.mutevideo.activity.videoprocessingscreen

import alyaanah.video_converter.mutevideo.databinding.ActivityVideoProcessingScreenBinding
import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.media.ProcessingInfo
import app.mute.MuteViewModel
import app.mute.ProcessingClickListener
import app.mute.ProcessingDelayedTask
import app.mute.ProcessingObserver
import com.draranor.audio_video_manager.adController.AdLoader
import com.example.mutevideo.model.User
import com.example.mutevideo.services.MuteService
import com.example.mutevideo.services.ProcessStatus
import com.google.gson.Gson
import prefs.UserPreferences
import java.io.File

/**
 * Runs the saved mute job (processinginfo.json) in MuteService and shows its progress and result:
 * play, share, delete and done after a success, home after a failure or a cancel.
 */
class VideoProcessingScreenActivity : AppCompatActivity() {
    lateinit var binding: ActivityVideoProcessingScreenBinding
    /**
     * Loaded from JSON in onCreate and passed both to the service as an extra and to the view
     * model when replaying a finished job.
     */
    lateinit var processingInfo: ProcessingInfo
    lateinit var viewModel: MuteViewModel
    lateinit var nativeAdLoader: AdLoader
    lateinit var interstitial: AdLoader
    @JvmField
    val handler = Handler(Looper.getMainLooper())
    @JvmField
    var interstitialScheduled = false
    @JvmField
    val interstitialDelay = 2000L

    /**
     * The binder is cast to MuteService.LocalBinder, so the service must return that type from
     * onBind or the cast throws.
     */
    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            viewModel.muteService = (service as MuteService.LocalBinder).getService()
            // From here on the service reports to the view model, which feeds the percent,
            // progress and state LiveData observed in onCreate.
            viewModel.muteService.listener = viewModel
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            // Cleared when the service process goes away unexpectedly; a normal unbind does not
            // call this.
            viewModel.muteService = null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVideoProcessingScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel = ViewModelProvider(this)[MuteViewModel::class.java]
        val saved = File(getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "processinginfo.json")
        // The file must already exist when this screen opens; readText throws if it does not, and
        // Gson returns null for empty content.
        processingInfo = Gson().fromJson(saved.readText(), ProcessingInfo::class.java)
        nativeAdLoader = AdLoader(binding.nativeAdContainer, this)
        // Built with no container, unlike the native loader above.
        interstitial = AdLoader(this, null, this)
        // The observers are registered before any result is replayed below, so a finished job's
        // result reaches the screen.
        viewModel.percent.observe(this, ProcessingObserver(this, 0))
        viewModel.progress.observe(this, ProcessingObserver(this, 1))
        viewModel.state.observe(this, ProcessingObserver(this, 2))
        binding.cancelButton.setOnClickListener(ProcessingClickListener(this, 0))
        binding.failedHomeButton.setOnClickListener(ProcessingClickListener(this, 1))
        binding.doneButton.setOnClickListener(ProcessingClickListener(this, 2))
        binding.cancelledHomeButton.setOnClickListener(ProcessingClickListener(this, 3))
        binding.playButton.setOnClickListener(ProcessingClickListener(this, 4))
        binding.shareButton.setOnClickListener(ProcessingClickListener(this, 5))
        binding.deleteButton.setOnClickListener(ProcessingClickListener(this, 6))
        if (UserPreferences.instance.userStatus == User.FREE) {
            handler.post(ProcessingDelayedTask(this, 1))
        }
        // Opened again (e.g. from the notification) after the job ended: show how it ended.
        when (processingInfo.processStatus) {
            // The empty second argument replaces whatever output detail a live run would pass;
            // FAILED and CANCELLED share one call and differ only in the boolean.
            ProcessStatus.SUCCESSFUL -> viewModel.onProcessSuccess(processingInfo, "")
            ProcessStatus.FAILED, ProcessStatus.CANCELLED ->
                viewModel.onProcessUpdated(processingInfo, "", processingInfo.processStatus == ProcessStatus.CANCELLED)
            else -> ContextCompat.startForegroundService(
                this, Intent(this, MuteService::class.java).putExtra("extra.process.info", processingInfo)
            )
        }
        // Flag 0 means this bind never creates the service; it connects only while the service is
        // running, such as after the start above.
        bindService(Intent(this, MuteService::class.java), connection, 0)
    }

    /** Called before leaving or acting on the result: no interstitial is scheduled after it. */
    fun prepareForAction() {
        interstitialScheduled = true
        // Also hides the ad loading view at once, whatever the ad's state.
        binding.adLoadingView.visibility = View.GONE
    }

    override fun onDestroy() {
        // Matches the bindService in onCreate; the service keeps running if it was started, since
        // only the binding ends here.
        unbindService(connection)
        super.onDestroy()
    }
}
