/*
 * Builds a FolderListBinding by hand and serves as the inflater function for FolderItemBinder's
 * adapter. The layout is always inflated unattached and added to parent only when asked, so parent
 * must be non-null in that case. Required children are looked up one after another, and the first
 * missing one stops the chain.
 */
package folders.ui

import alyaanah.video_converter.mutevideo.R
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.nightcode.mediapicker.presentation.views.ClippedImageView
import media.databinding.FolderListBinding

object FolderItemInflater : (LayoutInflater, ViewGroup?, Boolean) -> FolderListBinding {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): FolderListBinding {
        val view = inflater.inflate(R.layout.nc_item_folder_list, parent, false)
        if (attachToParent) {
            parent!!.addView(view)
        }
        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.fileCount
        val fileCount = ViewBindings.findChildViewById<TextView>(view, R.id.fileCount)
        if (fileCount != null) {
            missingId = R.id.thumb
            val thumb = ViewBindings.findChildViewById<ClippedImageView>(view, R.id.thumb)
            if (thumb != null) {
                missingId = R.id.title
                // Title is looked up by the app's own R.id.title (no dexter R), so the layout's title
                // view must carry that id.
                val title = ViewBindings.findChildViewById<TextView>(view, R.id.title)
                if (title != null) {
                    missingId = R.id.totalSize
                    val totalSize = ViewBindings.findChildViewById<TextView>(view, R.id.totalSize)
                    if (totalSize != null) {
                        // The layout's root must be a LinearLayout, otherwise this cast throws
                        // ClassCastException.
                        return FolderListBinding(
                            view as LinearLayout,
                            fileCount,
                            thumb,
                            title,
                            totalSize
                        )
                    }
                }
            }
        }
        // Converts the failing id to its full resource name for the exception message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
