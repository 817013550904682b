package purchase

import adlistener.AdEventListener
import android.content.Context
import android.view.ViewGroup

/**
 * A native ad loaded into a container; results go to the callback.
 */
interface NativeAdController {
    fun initialize(context: Context)
    fun setCallback(callback: AdEventListener)
    fun loadAd(context: Context, adContainer: ViewGroup)
}
