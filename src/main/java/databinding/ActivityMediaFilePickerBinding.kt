/*
 * Holds typed references to the picker layout's views. inflate always inflates without attaching
 * and, only when attachToParent is set, adds the view to parent itself before handing it to bind.
 * bind casts the root to LinearLayout and wraps the top and bottom banner slots in
 * NcBannerAdBinding, which checks its own children and throws if one is missing. The other fields
 * are looked up directly by id.
 */
package databinding

import alyaanah.video_converter.mutevideo.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * Binding of R.layout.activity_media_file_picker, the picker screen (MediaFilePickerActivity.ui).
 */
class ActivityMediaFilePickerBinding(
    private val rootView: LinearLayout,
    @JvmField val bottomBannerAd: NcBannerAdBinding,
    @JvmField val browseButton: Button,
    @JvmField val doneButton: Button,
    @JvmField val emptyText: TextView,
    @JvmField val folderTitle: TextView,
    @JvmField val foldersButton: Button,
    @JvmField val gridButton: Button,
    @JvmField val listButton: Button,
    @JvmField val mediaList: RecyclerView,
    @JvmField val progress: ProgressBar,
    @JvmField val sortButton: Button,
    @JvmField val topBannerAd: NcBannerAdBinding,
) : ViewBinding {
    /**
     * Returns the root view given to bind.
     */
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityMediaFilePickerBinding {
            // Passing parent with attach set to false lets parent supply the root's layout params,
            // while attaching is left to the step below.
            val view = inflater.inflate(R.layout.activity_media_file_picker, parent, false)
            if (attachToParent) {
                // When attachToParent is true and parent is null, the !! throws
                // NullPointerException, so callers that ask to attach must pass a parent.
                parent!!.addView(view)
            }
            return bind(view)
        }

        @JvmStatic
        fun bind(view: View): ActivityMediaFilePickerBinding {
            // Only the two NcBannerAdBinding.bind calls check for missing children and name them
            // in their exception. The remaining lookups are passed straight to the constructor.
            return ActivityMediaFilePickerBinding(
                view as LinearLayout,
                NcBannerAdBinding.bind(view.findViewById(R.id.bottomBannerAd)),
                view.findViewById(R.id.browseButton),
                view.findViewById(R.id.doneButton),
                view.findViewById(R.id.emptyText),
                view.findViewById(R.id.folderTitle),
                view.findViewById(R.id.foldersButton),
                view.findViewById(R.id.gridButton),
                view.findViewById(R.id.listButton),
                view.findViewById(R.id.mediaList),
                view.findViewById(R.id.progress),
                view.findViewById(R.id.sortButton),
                NcBannerAdBinding.bind(view.findViewById(R.id.topBannerAd)),
            )
        }
    }
}
