/*
 * Holds typed references to the outputs list layout, built inside inflate since this class has no
 * separate bind. The root is inflated with no parent, so the caller attaches it, and both banner
 * slots are wrapped in LayoutBannerBinding.
 */
package databinding

import alyaanah.video_converter.mutevideo.R
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * Binding of R.layout.activity_output_screen, the outputs list.
 */
class ActivityOutputScreenBinding(
    private val rootView: LinearLayout,
    @JvmField val bannerLayout: LayoutBannerBinding,
    @JvmField val bottomBannerLayout: LayoutBannerBinding,
    @JvmField val emptyText: TextView,
    @JvmField val outputList: RecyclerView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityOutputScreenBinding {
            // A null parent means the root is not attached, and its XML layout params are not
            // applied until it is.
            val view = inflater.inflate(R.layout.activity_output_screen, null, false)
            // The root cast throws ClassCastException when the layout's root is not a
            // LinearLayout.
            return ActivityOutputScreenBinding(
                view as LinearLayout,
                LayoutBannerBinding.bind(view.findViewById(R.id.bannerLayout)),
                LayoutBannerBinding.bind(view.findViewById(R.id.bottomBannerLayout)),
                view.findViewById(R.id.emptyText),
                view.findViewById(R.id.outputList),
            )
        }
    }
}
