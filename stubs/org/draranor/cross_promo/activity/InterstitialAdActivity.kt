// Stand-in for the cross-promotion module's InterstitialAdActivity: shows the house interstitial layout and a close control.
package org.draranor.cross_promo.activity

import alyaanah.video_converter.mutevideo.R
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity

class InterstitialAdActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.cross_interstitial_ad)
        findViewById<View>(R.id.cross_interstitial_close).setOnClickListener { finish() }
    }
}
