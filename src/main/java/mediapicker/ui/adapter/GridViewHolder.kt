/*
 * Holds a media grid cell and exposes its binding; its view type is 1.
 */
package mediapicker.ui.adapter

import com.nightcode.mediapicker.databinding.NcItemMediaGridBinding

class GridViewHolder(val binding: NcItemMediaGridBinding) : BaseViewHolder(binding.root) {

    companion object {
        const val VIEW_TYPE = 1
    }
}
