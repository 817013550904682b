package databinding

import alyaanah.video_converter.mutevideo.R
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/**
 * Binding of R.layout.layout_banner (an included banner slot): adHolder takes the ad, loadingView
 * shows while it loads.
 */
class LayoutBannerBinding(
    private val rootView: FrameLayout,
    @JvmField val adHolder: FrameLayout,
    @JvmField val loadingView: TextView,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): LayoutBannerBinding = LayoutBannerBinding(
            view as FrameLayout,
            view.findViewById(R.id.adHolder),
            view.findViewById(R.id.loadingView),
        )
    }
}
