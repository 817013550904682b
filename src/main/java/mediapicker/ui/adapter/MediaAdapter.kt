/*
 * Shows media models as grid cells or list rows, chosen by layoutMode, and can interleave ad rows
 * when showAds is set. getItemViewType picks the row kind and onCreateViewHolder inflates the
 * matching holder. onBindViewHolder then fills the holder through getItem, which maps an adapter
 * position back to an index in items. Each bound media holder subscribes to the shared
 * selectedFiles LiveData, and taps go to the SelectionCallback.
 */
package mediapicker.ui.adapter

import alyaanah.video_converter.mutevideo.R
import android.annotation.SuppressLint
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import media.model.AudioModel
import media.model.MediaModel
import media.model.VideoModel
import com.nightcode.mediapicker.databinding.NcItemAdViewBinding
import com.nightcode.mediapicker.databinding.NcItemMediaGridBinding
import com.nightcode.mediapicker.databinding.NcItemMediaListBinding
import com.nightcode.mediapicker.domain.constants.LayoutMode
import defaults.MediaDefaults
import com.nightcode.mediapicker.util.FileSizeFormatter

@SuppressLint("NotifyDataSetChanged")
class MediaAdapter(
    private val selectedFiles: LiveData<List<MediaModel>>,
    private val lifecycleOwner: LifecycleOwner,
    private val callback: SelectionCallback,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items: MutableList<MediaModel> = mutableListOf()

    private var inflater: LayoutInflater? = null

    /**
     * Read by getItemCount, getItemViewType and getItem on each call.
     */
    var showAds = false

    /**
     * Setting it rebinds every row, so onBindViewHolder shows or hides each check icon.
     */
    var checkboxesHidden: Boolean = true
        set(value) {
            field = value
            Log.d("IsSetterCalled", ": ")
            notifyDataSetChanged()
        }

    /**
     * Setting it rebinds all rows, and getItemViewType then returns the other holder type, so new
     * holders of that kind are inflated.
     */
    var layoutMode = MediaDefaults.defaultLayoutMode
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int {
        return if (showAds) {
            // One ad row is added per full nine items: 20 items give 20 + 20 / 9 = 22 rows.
            items.size + items.size / 9
        } else {
            items.size
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Ad rows use view type 2, which getItem and onCreateViewHolder also treat as the ad case.
        if (showAds && MediaDefaults.isAdPosition(position)) {
            return 2
        }
        return if (layoutMode == LayoutMode.GRID) GridViewHolder.VIEW_TYPE else ListViewHolder.VIEW_TYPE
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is GridViewHolder) {
            // The !! holds because getItem returns null only for view type 2, never for the grid
            // type passed here.
            val media = getItem(position, GridViewHolder.VIEW_TYPE)!!

            if (checkboxesHidden) holder.binding.checkIcon.visibility = View.GONE
            else holder.binding.checkIcon.visibility = View.VISIBLE

            observeSelection(holder, media)

            // The placeholder stays until Glide has loaded the thumbnail from the media uri.
            Glide.with(holder.binding.thumb).load(media.uri).placeholder(R.drawable.video_placeholder)
                .into(holder.binding.thumb)

            // Video and audio show a formatted duration; any other type hides the field, so a
            // recycled view shows no stale text.
            if (media is VideoModel) {
                holder.binding.duration.text = FileSizeFormatter.formatDuration(media.duration)
                holder.binding.duration.visibility = View.VISIBLE
            } else if (media is AudioModel) {
                holder.binding.duration.text = FileSizeFormatter.formatDuration(media.getDuration())
                holder.binding.duration.visibility = View.VISIBLE
            } else {
                holder.binding.duration.visibility = View.GONE
            }

            holder.binding.size.text = FileSizeFormatter.formatSize(media.size)
            holder.binding.thumb.setOnClickListener { callback.onItemClick(media) }
            // Only grid cells handle long clicks; the callback's Boolean tells the view whether
            // the event was consumed.
            holder.binding.thumb.setOnLongClickListener { callback.onItemLongClick(media) }
        } else if (holder is ListViewHolder) {
            val media = getItem(position, ListViewHolder.VIEW_TYPE)!!

            if (checkboxesHidden) holder.binding.checkIcon.visibility = View.GONE
            else holder.binding.checkIcon.visibility = View.VISIBLE

            observeSelection(holder, media)

            Glide.with(holder.binding.thumb).load(media.uri).placeholder(R.drawable.video_placeholder)
                .into(holder.binding.thumb)

            // List rows also show the title, which grid cells do not.
            holder.binding.title.text = media.title
            if (media is VideoModel) {
                holder.binding.duration.text = FileSizeFormatter.formatDuration(media.duration)
                holder.binding.duration.visibility = View.VISIBLE
            } else if (media is AudioModel) {
                holder.binding.duration.text = FileSizeFormatter.formatDuration(media.getDuration())
                holder.binding.duration.visibility = View.VISIBLE
            } else {
                holder.binding.duration.visibility = View.GONE
            }

            holder.binding.size.text = FileSizeFormatter.formatSize(media.size)
            // Here the click goes on the whole container, not only the thumbnail as in the grid.
            holder.binding.container.setOnClickListener { callback.onItemClick(media) }
        }
    }

    /** Observes the selection for [media] on [holder], dropping the observer of its earlier bind. */
    private fun observeSelection(holder: BaseViewHolder, media: MediaModel) {
        // Holders are recycled, so the observer from this holder's earlier bind is removed first;
        // otherwise observers would pile up on selectedFiles.
        holder.selectionObserver?.let { selectedFiles.removeObserver(it) }
        // The observer is tied to lifecycleOwner, so LiveData also drops it when that owner is
        // destroyed.
        holder.selectionObserver = SelectionObserver(media, holder).also { selectedFiles.observe(lifecycleOwner, it) }
    }

    private fun getItem(pos: Int, viewType: Int): MediaModel? {
        // Ad rows have no media item.
        if (viewType == 2) return null
        var position = pos
        return if (showAds) {
            // skip the ad slots placed before this position
            position -= position.minus(1) / 9
            // Position 10 subtracts (10 - 1) / 9 = 1 and reads items[9]; position 19 subtracts 2
            // and reads items[17]. Position 0 gives -1 / 9 = 0, since Kotlin division truncates
            // toward zero.
            items[position]
        } else {
            items[position]
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        inflater = inflater ?: LayoutInflater.from(parent.context)

        return if (viewType == ListViewHolder.VIEW_TYPE) {
            ListViewHolder(NcItemMediaListBinding.inflate(inflater!!, parent, false))
        } else if (viewType == GridViewHolder.VIEW_TYPE) {
            GridViewHolder(NcItemMediaGridBinding.inflate(inflater!!, parent, false))
        } else {
            // Any type other than 0 or 1, which here means ad type 2, gets an ad holder.
            AdViewHolder(NcItemAdViewBinding.inflate(inflater!!, parent, false))
        }
    }

    /**
     * The adapter's owner implements this to receive taps on media rows; onItemLongClick is only
     * invoked from grid cells.
     */
    interface SelectionCallback {
        fun onItemClick(item: MediaModel)
        fun onItemLongClick(item: MediaModel): Boolean
    }
}
