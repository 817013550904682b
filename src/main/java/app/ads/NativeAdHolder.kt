/*
 * Lazily builds one native cross-promo ad from a single layout, which every getAd call returns,
 * and keeps fixed sizes beside it, with defaultHeightDp equal to height, 136.
 */
package app.ads

import alyaanah.video_converter.mutevideo.R
import crosspromo.CrossPromoAd
import org.draranor.cross_promo.helpers.CrossPromoType

class NativeAdHolder {
    val layoutIds = listOf(R.layout.cross_native_ad_2)
    val width = 280
    val height = 136
    val defaultHeightDp = height
    val bottomHeightDp = 64
    val adLazy = lazy {
        CrossPromoAd(layoutIds, CrossPromoType.NATIVE_AD)
    }
    fun getAd(): CrossPromoAd = adLazy.value
}
