/*
 * Wires the launcher screen. It inflates the layout and gets the view model, then hands the
 * behaviour to small callback objects chosen by an index. MainObserver 0 follows the controller
 * flag and MainObserver 1 follows the text. MainClickListener 0 serves the text button and
 * MainClickListener 1 serves the Home button.
 */
package com.example.mutevideo

import alyaanah.video_converter.mutevideo.R
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.mutevideo.callbacks.MainClickListener
import app.mutevideo.callbacks.MainObserver
import app.mutevideo.callbacks.MainViewModel

/**
 * Launcher: a text that changes on tap, a loading bar that follows the controller flag (toggled
 * every 5 s), and a button to Home.
 */
class MainActivity : AppCompatActivity() {
    lateinit var viewModel: MainViewModel
    lateinit var progressBar: ProgressBar
    lateinit var resultText: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // Scoped to this activity, so the same view model survives configuration changes.
        viewModel = ViewModelProvider(this)[MainViewModel::class.java]
        // The views are looked up before any observer or listener is attached, so the lateinit
        // fields are set when those callbacks read them.
        progressBar = findViewById(R.id.progressBar)
        resultText = findViewById(R.id.resultText)
        viewModel.showController.observe(this, MainObserver(this, 0))
        viewModel.text.observe(this, MainObserver(this, 1))
        findViewById<View>(R.id.textButton).setOnClickListener(MainClickListener(this, 0))
        findViewById<View>(R.id.homeButton).setOnClickListener(MainClickListener(this, 1))
    }
}
