package bannerad

import adlistener.AdEventListener
import adutils.dpToPx
import android.content.Context
import android.view.ViewGroup
import com.draranor.adhelper.BannerAd
import com.draranor.adhelper.util.AdType

/**
 * No ad network: every load fails at once, so AdLoader shows the house banner.
 */
class DefaultBannerAd(size: BannerAd.AdSize) : BannerAd {
    private var callback: AdEventListener? = null

    override fun initialize(context: Context) {}

    override fun setCallback(callback: AdEventListener) {
        this.callback = callback
    }

    override fun loadAd(context: Context, adContainer: ViewGroup) {
        callback?.onAdFailedToLoad(AdType.TYPE_BANNER)
    }

    override fun getHeight(): Int = dpToPx(50)
}
