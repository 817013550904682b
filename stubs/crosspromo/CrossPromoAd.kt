// Stand-in for the cross-promotion module's CrossPromoAd: a house ad is its given layout, shown as it is.
package crosspromo

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import org.draranor.cross_promo.helpers.CrossPromoType

class CrossPromoAd(private val layoutIds: List<Int>, val type: CrossPromoType) {

    /** The first layout, inflated with its own layout params (as if into a frame). */
    fun createAdView(context: Context): View =
        LayoutInflater.from(context).inflate(layoutIds[0], FrameLayout(context), false)

    /** Nothing to fill in: the layout is shown as it is. */
    fun bindAdView(view: View) {
    }
}
