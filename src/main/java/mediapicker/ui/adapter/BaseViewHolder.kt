package mediapicker.ui.adapter

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import media.model.MediaModel

/**
 * Common base for the list, grid and ad holders.
 */
abstract class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /** The selection observer of the media item this holder is bound to. */
    var selectionObserver: Observer<List<MediaModel>>? = null
}
