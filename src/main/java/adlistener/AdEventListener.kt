package adlistener

import com.draranor.adhelper.util.AdType

/**
 * Results of an ad load or show, by ad type. AdLoader's callback needs only the first three.
 */
interface AdEventListener {
    fun onAdLoaded(type: AdType)
    fun onAdFailedToLoad(type: AdType)
    fun onAdClosed(type: AdType)
    fun onAdNotReady(type: AdType) {}
    fun onAdOpened(type: AdType) {}
}
