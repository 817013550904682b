/*
 * Finds the five child views of the media list item by id and returns them with the LinearLayout
 * root, which is also exposed as container. inflate builds the layout and then calls bind; bind
 * checks checkIcon, duration, size, thumb and title in that order and throws at the first one that
 * is missing.
 */
package com.nightcode.mediapicker.databinding

import alyaanah.video_converter.mutevideo.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

/**
 * Binding of R.layout.nc_item_media_list (its root is the tappable container), written out by hand
 * like folders.ui.FolderItemInflater.
 */
class NcItemMediaListBinding(
    private val rootView: LinearLayout,
    @JvmField val checkIcon: ImageView,
    @JvmField val container: LinearLayout,
    @JvmField val duration: TextView,
    @JvmField val size: TextView,
    @JvmField val thumb: ImageView,
    @JvmField val title: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): NcItemMediaListBinding {
            val view = inflater.inflate(R.layout.nc_item_media_list, parent, false)
            if (attachToParent) {
                parent!!.addView(view)
            }
            return bind(view)
        }

        @JvmStatic
        fun bind(view: View): NcItemMediaListBinding {
            // Each step moves missingId to the next id before looking it up, so the exception
            // names the first view not found; e.g. with every child present except title, the
            // message names R.id.title.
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
                            missingId = R.id.title
                            val title = ViewBindings.findChildViewById<TextView>(view, R.id.title)
                            if (title != null) {
                                // container and rootView refer to the same object, so a listener
                                // set on container acts on the whole row; a root that is not a
                                // LinearLayout throws ClassCastException here.
                                val container = view as LinearLayout
                                return NcItemMediaListBinding(container, checkIcon, container, duration, size, thumb, title)
                            }
                        }
                    }
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }
}
