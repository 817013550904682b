/*
 * Wraps the inflated ad-item layout and exposes only its root, which must be a FrameLayout or the
 * cast in inflate throws.
 */
package com.nightcode.mediapicker.databinding

import alyaanah.video_converter.mutevideo.R
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding

/**
 * Binding of R.layout.nc_item_ad_view: only its root, written out by hand like
 * folders.ui.FolderItemInflater.
 */
class NcItemAdViewBinding(private val rootView: FrameLayout) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): NcItemAdViewBinding {
            // Inflating with attach false and then calling addView makes the returned view the
            // layout's own root; attachToParent true with a null parent throws at parent!!.
            val view = inflater.inflate(R.layout.nc_item_ad_view, parent, false)
            if (attachToParent) {
                parent!!.addView(view)
            }
            return NcItemAdViewBinding(view as FrameLayout)
        }
    }
}
