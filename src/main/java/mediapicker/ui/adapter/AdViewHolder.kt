/*
 * Holds an ad row; it adds nothing to BaseViewHolder.
 */
package mediapicker.ui.adapter

import com.nightcode.mediapicker.databinding.NcItemAdViewBinding

class AdViewHolder(itemAdViewBinding: NcItemAdViewBinding) :
    BaseViewHolder(itemAdViewBinding.root)
