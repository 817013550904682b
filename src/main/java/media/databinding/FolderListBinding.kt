/*
 * Wraps one folder row's root layout with its count, thumbnail, title and size views, so code
 * filling the row reaches them without repeated lookups.
 */
package media.databinding

import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.nightcode.mediapicker.presentation.views.ClippedImageView

/**
 * Binding of R.layout.nc_item_folder_list; folders.ui.FolderItemInflater finds its views.
 */
class FolderListBinding(
    private val rootView: LinearLayout,
    @JvmField val fileCount: TextView,
    @JvmField val thumb: ClippedImageView,
    @JvmField val title: TextView,
    @JvmField val totalSize: TextView,
) : ViewBinding {
    /**
     * Returns the row as LinearLayout rather than ViewBinding's plain View, so callers need no
     * cast.
     */
    override fun getRoot(): LinearLayout = rootView
}
