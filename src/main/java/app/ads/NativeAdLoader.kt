/*
 * Requests one AdMob native ad on each loadAd call, using the ad unit id from the string
 * resources. A delivered ad goes to a NativeAdListener built with this loader, the context, the
 * container and position 0. showNativeAd places the ad by swapping the container's children for a
 * TextView with the ad's headline, then reports a load. A failed load is only reported to the
 * callback.
 */
package app.ads

import adlistener.AdEventListener
import alyaanah.video_converter.mutevideo.R
import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.draranor.adhelper.util.AdType
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.formats.UnifiedNativeAd
import purchase.NativeAdController

/**
 * An AdMob native ad: a delivered ad goes into the container's slot through NativeAdListener; a
 * failed load is passed to the callback.
 */
class NativeAdLoader : NativeAdController {
    /**
     * Stays null until setCallback runs, and until then the safe calls skip both the failure
     * report and the load report.
     */
    private var callback: AdEventListener? = null

    /**
     * Has no setup, so loadAd does not depend on it being called first.
     */
    override fun initialize(context: Context) {}

    override fun setCallback(callback: AdEventListener) {
        this.callback = callback
    }

    override fun loadAd(context: Context, adContainer: ViewGroup) {
        AdLoader.Builder(context, context.getString(R.string.admob_native))
            .forUnifiedNativeAd(NativeAdListener(this, context, adContainer, 0))
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    callback?.onAdFailedToLoad(AdType.TYPE_NATIVE)
                }
            })
            .build()
            .loadAd(AdRequest.Builder().build())
    }

    fun showNativeAd(context: Context, viewGroup: ViewGroup, ad: UnifiedNativeAd, position: Int) {
        viewGroup.removeAllViews()
        // The container was just emptied, so the index must be 0 or -1. Any higher position throws
        // IndexOutOfBoundsException.
        viewGroup.addView(TextView(context).apply { text = ad.headline }, position)
        callback?.onAdLoaded(AdType.TYPE_NATIVE)
    }
}
