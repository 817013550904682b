/*
 * Builds the home screen and hands every button and drawer action to helper objects that receive
 * this activity plus a number choosing their behaviour. All timed work goes through the single
 * main-looper handler: a kind-1 task queued at start, a kind-0 task one second later when the
 * intent asks for a rating, and a kind-2 task after the Menu tap. Storage access is read once in
 * onCreate and then refreshed by either permission callback, and both of these open the picker
 * when access is granted. Pending tasks are dropped in onDestroy.
 */
package com.example.mutevideo.activity.homescreen

import alyaanah.video_converter.mutevideo.R
import alyaanah.video_converter.mutevideo.databinding.ActivityHomeScreenBinding
import android.Manifest
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import app.mutevideo.callbacks.MultiTaskCallback
import com.draranor.audio_video_manager.adController.AdLoader
import com.example.mutevideo.activity.videoselectingscreen.VideoSelectingScreenActivity
import homescreen.listeners.HomeScreenClickListener
import homescreen.listeners.HomeScreenDelayedTask

/**
 * Home: Edit (storage permission, then the picker), Premium, a drawer (Menu) with the other
 * screens, the rating dialog after a finished job and a native ad slot for FREE users.
 */
class HomeScreenActivity : AppCompatActivity() {
    lateinit var binding: ActivityHomeScreenBinding
    @JvmField
    val handler = Handler(Looper.getMainLooper())
    lateinit var sharedPreferences: SharedPreferences
    /**
     * Cached result of the last permission check, written in onCreate and both result callbacks;
     * stale if the user changes it elsewhere until one of those runs again.
     */
    @JvmField
    var storagePermissionGranted = false
    lateinit var nativeAdLoader: AdLoader

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHomeScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        sharedPreferences = getSharedPreferences("home_screen", MODE_PRIVATE)
        storagePermissionGranted = hasStoragePermission()
        nativeAdLoader = AdLoader(this, binding.adContainer, this)

        // The same listener class serves both buttons; only the number differs, so the number must
        // stay in step with what that class expects.
        binding.editButton.setOnClickListener(HomeScreenClickListener(this, 0))
        binding.purchaseButton.setOnClickListener(HomeScreenClickListener(this, 1))
        binding.secondaryButton.setOnClickListener {
            // While disabled the Menu button ignores taps; the kind-2 task is queued 1500 ms later
            // on the same handler.
            binding.secondaryButton.isEnabled = false
            handler.postDelayed(HomeScreenDelayedTask(this, 2), 1500L)
            binding.drawerLayout.openDrawer(GravityCompat.START)
        }
        binding.navigationView.setNavigationItemSelectedListener(MultiTaskCallback(this))

        // post queues the task behind the current message, so it runs only after onCreate and the
        // rest of the start-up calls have returned.
        handler.post(HomeScreenDelayedTask(this, 1))
        // Set by the processing screen's Done: ask for a rating once the screen has settled.
        if (intent.hasExtra("RatingDialog")) {
            // The one-second delay lets the screen finish appearing before the kind-0 task runs;
            // onDestroy cancels it if the activity goes away first.
            handler.postDelayed(HomeScreenDelayedTask(this, 0), 1000L)
        }
    }

    private fun hasStoragePermission() =
        ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED

    private fun openPicker() {
        startActivity(Intent(this, VideoSelectingScreenActivity::class.java))
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 777 is handled here; an empty grantResults (request interrupted)
        // counts as denied, and only the first result is checked.
        if (requestCode == 777) {
            storagePermissionGranted = grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
            if (storagePermissionGranted) {
                openPicker()
            } else {
                Toast.makeText(this, R.string.storage_permission_denied, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /** Back from the app's settings page (888): go on to the picker if the user granted it there. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode and data are ignored: the permission is re-read from the system, and nothing
        // is shown if it is still missing.
        if (requestCode == 888) {
            storagePermissionGranted = hasStoragePermission()
            if (storagePermissionGranted) {
                openPicker()
            }
        }
    }

    override fun onDestroy() {
        // Passing null removes every pending callback and message, including the delayed rating
        // and Menu tasks, so none of them runs after the activity is gone.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
