/*
 * Binds a banner slot by looking up its children in order and casting the root to LinearLayout. If
 * a child is missing, it throws with the name of the first missing id.
 */
package databinding

import alyaanah.video_converter.mutevideo.R
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

/**
 * Binding of R.layout.nc_banner_ad (a banner slot): placeholder is the slot, adHolder the ad container.
 */
class NcBannerAdBinding(
    private val rootView: LinearLayout,
    @JvmField val adHolder: LinearLayout,
    @JvmField val placeholder: FrameLayout,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): NcBannerAdBinding {
            // missingId follows the pending lookup. The message below names adHolder when the
            // first lookup fails, and placeholder when only the second fails.
            var missingId = R.id.adHolder
            val adHolder = ViewBindings.findChildViewById<LinearLayout>(view, R.id.adHolder)
            if (adHolder != null) {
                missingId = R.id.placeholder
                val placeholder = ViewBindings.findChildViewById<FrameLayout>(view, R.id.placeholder)
                if (placeholder != null) {
                    // Returns only when both children were found. Every other path falls through
                    // to the throw.
                    return NcBannerAdBinding(view as LinearLayout, adHolder, placeholder)
                }
            }
            // getResourceName turns the numeric id into its resource name, so the message can be
            // read without looking up the id.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }
}
