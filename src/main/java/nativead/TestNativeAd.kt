package nativead

import adlistener.AdEventListener
import android.content.Context
import android.view.ViewGroup
import com.draranor.adhelper.util.AdType
import purchase.NativeAdController

/**
 * No ad network: every load fails at once, so AdLoader shows the house native ad.
 */
class TestNativeAd : NativeAdController {
    private var callback: AdEventListener? = null

    override fun initialize(context: Context) {}

    override fun setCallback(callback: AdEventListener) {
        this.callback = callback
    }

    override fun loadAd(context: Context, adContainer: ViewGroup) {
        callback?.onAdFailedToLoad(AdType.TYPE_NATIVE)
    }
}
