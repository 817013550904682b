package defaults

import com.nightcode.mediapicker.domain.constants.LayoutMode
import com.nightcode.mediapicker.domain.constants.SortMode
import com.nightcode.mediapicker.domain.constants.SortOrder

/**
 * The picker's starting layout and sort (newest first), and where MediaAdapter puts its ad rows.
 * layoutMode, sortMode and sortOrder are the view models' names for the same defaults.
 */
object MediaDefaults {
    val defaultLayoutMode = LayoutMode.LIST
    val defaultSortMode = SortMode.BY_DATE_MODIFIED
    val defaultSortOrder = SortOrder.DESC

    val layoutMode get() = defaultLayoutMode
    val sortMode get() = defaultSortMode
    val sortOrder get() = defaultSortOrder

    fun isAdPosition(position: Int): Boolean = position > 0 && position % 9 == 0
}
