/*
 * Finds the four child views of the media grid item by id and returns them together with the
 * FrameLayout root. inflate builds the layout and then calls bind, which stops at the first
 * missing view and throws an error naming it.
 */
package com.nightcode.mediapicker.databinding

import alyaanah.video_converter.mutevideo.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

/**
 * Binding of R.layout.nc_item_media_grid, written out by hand like folders.ui.FolderItemInflater.
 */
class NcItemMediaGridBinding(
    private val rootView: FrameLayout,
    @JvmField val checkIcon: ImageView,
    @JvmField val duration: TextView,
    @JvmField val size: TextView,
    @JvmField val thumb: ImageView,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): NcItemMediaGridBinding {
            val view = inflater.inflate(R.layout.nc_item_media_grid, parent, false)
            if (attachToParent) {
                parent!!.addView(view)
            }
            return bind(view)
        }

        @JvmStatic
        fun bind(view: View): NcItemMediaGridBinding {
            // missingId always holds the id about to be looked up, so the first null lookup leaves
            // it naming that view; e.g. with no size view, the message names R.id.size. The checks
            // run in the order checkIcon, duration, size, thumb.
            var missingId = R.id.checkIcon
            val checkIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.checkIcon)
            if (checkIcon != null) {
                missingId = R.id.duration
                val duration = ViewBindings.findChildViewById<TextView>(view, R.id.duration)
                if (duration != null) {
                    missingId = R.id.size
                    val size = ViewBindings.findChildViewById<TextView>(view, R.id.size)
                    if (size != null) {
                        missingId = R.id.thumb
                        val thumb = ViewBindings.findChildViewById<ImageView>(view, R.id.thumb)
                        if (thumb != null) {
                            // The root cast throws ClassCastException if the layout's root is not
                            // a FrameLayout.
                            return NcItemMediaGridBinding(view as FrameLayout, checkIcon, duration, size, thumb)
                        }
                    }
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }
}
