package com.example.mutevideo.activity.trimscreen

import alyaanah.video_converter.mutevideo.R
import android.net.Uri
import android.os.Bundle
import android.widget.TextView
import android.widget.VideoView
import androidx.appcompat.app.AppCompatActivity
import app.mutevideo.callbacks.MultiTaskCallback
import org.florescu.android.rangeseekbar.RangeSeekBar
import util.TimeFormatter

/**
 * A range bar (in seconds) over the video given as "extra.uri": moving the range seeks the video to
 * its start and shows that time in tvLeft (MultiTaskCallback.onRangeSeekBarValuesChanged).
 */
class TrimScreenActivity : AppCompatActivity() {
    lateinit var videoView: VideoView
    lateinit var tvLeft: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_trim_screen)
        videoView = findViewById(R.id.videoView)
        tvLeft = findViewById(R.id.tvLeft)
        val rangeBar = findViewById<RangeSeekBar>(R.id.rangeSeekBar)
        tvLeft.text = TimeFormatter.formatTime(0)
        videoView.setOnPreparedListener { player -> rangeBar.setRangeValues(0L, player.duration / 1000L) }
        videoView.setVideoURI(Uri.parse(intent.getStringExtra("extra.uri")))
        rangeBar.setOnRangeSeekBarChangeListener(MultiTaskCallback(this))
    }
}
