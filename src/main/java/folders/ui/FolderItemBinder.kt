/*
 * Fills one folder row from a FolderModel: Glide loads the thumbnail, showing a placeholder until
 * it arrives. The title, the file count and the formatted total size go into text views, and a
 * MultiClickListener wrapping the listener and the item becomes the row's click handler.
 */
package folders.ui

import alyaanah.video_converter.mutevideo.R
import app.dialog.MultiClickListener
import com.bumptech.glide.Glide
import media.databinding.FolderListBinding
import media.model.FolderModel
import mediapicker.ui.adapter.BaseBindingAdapter
import com.nightcode.mediapicker.util.FileSizeFormatter

class FolderItemBinder(
    private val listener: FolderItemListener,
    inflater: FolderItemInflater,
) : BaseBindingAdapter<FolderModel, FolderListBinding>(inflater) {

    override fun bind(binding: FolderListBinding, item: FolderModel) {
        Glide.with(binding.thumb)
            .load(item.getThumb())
            .placeholder(R.drawable.video_placeholder)
            .into(binding.thumb)

        binding.title.text = item.title
        binding.fileCount.text = item.getFileCount().toString()
        binding.totalSize.text = FileSizeFormatter.formatSize(item.size)
        binding.root.setOnClickListener(
            MultiClickListener(listener, item)
        )
    }
}
