/*
 * Clears focus from whichever view holds it in the activity each time the list's scroll state
 * changes; nothing happens when no view is focused, and scroll offsets are ignored.
 */
package app.activitycallbacks

import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import com.example.mutevideo.activity.createdvideoscreen.CreatedVideoScreenActivity

class ScrollStateListener(private val activity: CreatedVideoScreenActivity) :
    RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        Log.d(TAG, "onScrollStateChanged: ")
        activity.currentFocus?.clearFocus()
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
    }

    companion object {
        private const val TAG = "CreatedVideoScreenActiv"
    }
}
