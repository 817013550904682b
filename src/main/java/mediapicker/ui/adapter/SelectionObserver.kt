package mediapicker.ui.adapter

import alyaanah.video_converter.mutevideo.R
import android.widget.ImageView
import androidx.lifecycle.Observer
import media.model.MediaModel

/**
 * Marks a row's check icon when its media is in the selection. A holder keeps only the observer of
 * its latest bind (BaseViewHolder.selectionObserver).
 */
class SelectionObserver(private val media: MediaModel, private val holder: BaseViewHolder) :
    Observer<List<MediaModel>> {
    override fun onChanged(value: List<MediaModel>) {
        val checkIcon: ImageView = when (holder) {
            is GridViewHolder -> holder.binding.checkIcon
            is ListViewHolder -> holder.binding.checkIcon
            else -> return
        }
        val selected = value.any { it.uri == media.uri }
        media.isSelected = selected
        checkIcon.setImageResource(if (selected) R.drawable.nc_check_on else R.drawable.nc_check_off)
    }
}
