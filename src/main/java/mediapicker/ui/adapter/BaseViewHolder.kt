package mediapicker.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Common base for the list, grid and ad holders.
 */
abstract class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view)
