/*
 * Holds a media list row and exposes its binding; its view type is 0.
 */
package mediapicker.ui.adapter

import com.nightcode.mediapicker.databinding.NcItemMediaListBinding

class ListViewHolder(val binding: NcItemMediaListBinding) : BaseViewHolder(binding.root) {

    companion object {
        const val VIEW_TYPE = 0
    }
}
