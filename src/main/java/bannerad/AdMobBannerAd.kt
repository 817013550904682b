/*
 * Wraps an AdMob AdView as the app's BannerAd. The size given at construction is mapped once to an
 * AdMob size. Each loadAd builds a new view in the container and starts a request, and load
 * results are forwarded as banner events to the callback from setCallback. That callback must be
 * set before loadAd for a result to reach anyone.
 */
package bannerad

import adlistener.AdEventListener
import alyaanah.video_converter.mutevideo.R
import android.content.Context
import android.view.ViewGroup
import com.draranor.adhelper.BannerAd
import com.draranor.adhelper.util.AdType
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

/**
 * An AdMob banner placed in the container; a failed load is passed to the callback.
 */
class AdMobBannerAd(private val context: Context, size: BannerAd.AdSize) : BannerAd {
    private var callback: AdEventListener? = null
    private val adSize: AdSize = when (size) {
        BannerAd.AdSize.SMART -> AdSize.SMART_BANNER
        BannerAd.AdSize.LARGE -> AdSize.LARGE_BANNER
        BannerAd.AdSize.MEDIUM -> AdSize.MEDIUM_RECTANGLE
        BannerAd.AdSize.ADAPTIVE -> context.resources.displayMetrics.let {
            // The adaptive width is the screen width in dp, truncated: 1080 px at density 2.625
            // gives 411.43, so 411.
            AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, (it.widthPixels / it.density).toInt())
        }
    }

    override fun initialize(context: Context) {}

    override fun setCallback(callback: AdEventListener) {
        this.callback = callback
    }

    override fun loadAd(context: Context, adContainer: ViewGroup) {
        val adView = AdView(context)
        adView.setAdUnitId(context.getString(R.string.admob_banner))
        adView.setAdSize(adSize)
        // The listener is attached before the view is added and the request is made, so no result
        // can arrive without it.
        adView.setAdListener(object : AdListener() {
            override fun onAdLoaded() {
                callback?.onAdLoaded(AdType.TYPE_BANNER)
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                callback?.onAdFailedToLoad(AdType.TYPE_BANNER)
            }
        })
        // Any earlier banner in the container goes first, so repeated loads leave a single view.
        adContainer.removeAllViews()
        adContainer.addView(adView)
        adView.loadAd(AdRequest.Builder().build())
    }

    /**
     * The pixel height of the mapped size for this context, which may differ from the context
     * passed to loadAd.
     */
    override fun getHeight(): Int = adSize.getHeightInPixels(context)
}
