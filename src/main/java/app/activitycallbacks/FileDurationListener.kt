/*
 * Listens for the view model's completion signal and only writes a debug log entry.
 */
package app.activitycallbacks

import android.util.Log

class FileDurationListener :
    CreateVideoViewModel.Listener {
    override fun onComplete() {
        Log.d(TAG, "onFileDurationUpdate: ")
    }

    companion object {
        private const val TAG = "CreatedVideoScreenActiv"
    }
}
