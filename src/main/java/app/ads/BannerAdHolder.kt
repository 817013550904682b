/*
 * Lazily builds one banner cross-promo ad from a single layout; getAd returns that same instance
 * on every call.
 */
package app.ads

import alyaanah.video_converter.mutevideo.R
import crosspromo.CrossPromoAd
import org.draranor.cross_promo.helpers.CrossPromoType

class BannerAdHolder {
    val layoutIds = listOf(R.layout.cross_banner_ad_1)
    val adLazy = lazy {
        CrossPromoAd(layoutIds, CrossPromoType.BANNER_AD)
    }
    fun getAd(): CrossPromoAd = adLazy.value
}
