/*
 * Wraps a Google Mobile Ads interstitial behind InterstitialAdController, reading the ad unit id
 * and the retry limit from app resources. Callers set a listener, call load, then call show;
 * calling show before an ad is ready starts a load and reports not-ready instead. The inner
 * listener handles the rest by retrying failed loads, preloading again after a close and updating
 * isAdShowing.
 */
package ads.interstitial

import purchase.InterstitialAdController
import adlistener.AdEventListener
import alyaanah.video_converter.mutevideo.R
import android.content.Context
import android.util.Log
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.LoadAdError
import com.draranor.adhelper.util.AdType

class AdmobInterstitialAd(context: Context) : InterstitialAdController {
    private val adUnitId: String
    private var ad: InterstitialAd? = null
    private var listener: AdEventListener? = null
    private var retryCount = 0
    private val maxRetries: Int
    private var isAdShowing: Boolean = false

    init {
        // The unit id is looked up by name at runtime; getIdentifier returns 0 when no such string
        // exists, and getString then throws Resources.NotFoundException.
        val resId = context.resources.getIdentifier(
            "admob_interstitial", "string",
            context.applicationContext.packageName
        )
        adUnitId = context.getString(resId)
        maxRetries = context.resources.getInteger(R.integer.maximum_try_loading_ad)
    }

    /**
     * Drops the ad and listener only; retryCount and isAdShowing keep their values.
     */
    override fun reset(context: Context) {
        ad = null
        listener = null
    }

    override fun setListener(listener: AdEventListener) {
        this.listener = listener
    }

    override fun load(context: Context) {
        // Skips reloading while an ad is loaded or still loading, so the repeated calls from show
        // and onAdClosed don't replace a pending ad.
        if (ad != null && (ad!!.isLoaded || ad!!.isLoading)) return
        ad = InterstitialAd(context).apply {
            adUnitId = this@AdmobInterstitialAd.adUnitId
        }
        ad?.adListener = InterstitialListener(context)
        ad?.loadAd(AdRequest.Builder().build())
    }

    override fun show(context: Context) {
        // The caller is told the ad is not ready and must call show again, for example after
        // onAdLoaded.
        if (ad == null || !ad!!.isLoaded) {
            load(context)
            listener?.onAdNotReady(AdType.TYPE_INTERSTITIAL)
            return
        }
        Log.d(TAG, "show: showing ad")
        // isAdShowing becomes true in onAdOpened, so a second show while the ad is on screen does
        // nothing.
        if (ad!!.isLoaded && !isAdShowing)
            ad!!.show()
    }

    inner class InterstitialListener(val context: Context) : AdListener() {
        override fun onAdLoaded() {
            super.onAdLoaded()
            Log.d(TAG, "onAdLoaded: ")
            isAdShowing = false
            retryCount = 0
            listener?.onAdLoaded(AdType.TYPE_INTERSTITIAL)
        }

        override fun onAdFailedToLoad(error: LoadAdError) {
            super.onAdFailedToLoad(error)
            Log.d(TAG, "onAdFailedToLoad: $error")
            isAdShowing = false
            // Try loading a few times
            if (retryCount <= maxRetries) {
                retryCount++
                load(context)
            } else listener?.onAdFailedToLoad(AdType.TYPE_INTERSTITIAL)
        }

        override fun onAdClosed() {
            super.onAdClosed()
            isAdShowing = false
            // Preload the next ad
            load(context)
        }

        override fun onAdClicked() {
            super.onAdClicked()
        }

        override fun onAdImpression() {
            super.onAdImpression()
        }

        override fun onAdLeftApplication() {
            super.onAdLeftApplication()
        }

        override fun onAdOpened() {
            super.onAdOpened()
            listener?.onAdOpened(AdType.TYPE_INTERSTITIAL)
            isAdShowing = true
        }
    }

    companion object {
        private const val TAG = "AdmobInterstitialAd"
    }
}
