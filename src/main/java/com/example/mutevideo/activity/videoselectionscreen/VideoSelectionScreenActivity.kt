/*
 * Plays the video whose URI string arrives in the "extra.outputPath" extra, inside a VideoView
 * with an anchored MediaController for playback controls. Playback starts as soon as the screen is
 * created.
 */
package com.example.mutevideo.activity.videoselectionscreen

import alyaanah.video_converter.mutevideo.R
import android.net.Uri
import android.os.Bundle
import android.widget.MediaController
import android.widget.VideoView
import androidx.appcompat.app.AppCompatActivity

class VideoSelectionScreenActivity : AppCompatActivity() {
    lateinit var uri: Uri

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_selection_screen)

        val videoView = findViewById<VideoView>(R.id.videoView1)

        // uri is lateinit and is assigned only here, so it must be set before setVideoURI reads
        // it.
        intent?.let {
            uri = Uri.parse(it.getStringExtra("extra.outputPath"))
        }
        val mediaController = MediaController(this)
        mediaController.setAnchorView(videoView)
        videoView.setMediaController(mediaController)
        videoView.setVideoURI(uri)
        videoView.requestFocus()
        videoView.start()
    }
}
