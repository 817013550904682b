package purchase

import ads.interstitial.AdmobInterstitialAd
import android.content.Context
import app.ads.NativeAdLoader

/**
 * The ad configuration: mode 0 uses no ad network (AdLoader picks DefaultBannerAd and TestNativeAd),
 * any other mode uses AdMob.
 */
class PurchaseRepository(context: Context, val mode: Int) {
    val nativeLazy: Lazy<NativeAdController> = lazy { NativeAdLoader() }
    val interstitialLazy: Lazy<InterstitialAdController> = lazy { AdmobInterstitialAd(context) }
}
