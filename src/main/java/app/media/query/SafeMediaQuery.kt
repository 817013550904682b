package app.media.query

import android.net.Uri
import media.model.VideoModel
import mediainfo.MediaInfoService
import result.Result

class SafeMediaQuery(private val query: MediaInfoService) {
    /**
     * Any Exception becomes Result.Error with its message, so callers get it as a value.
     */
    fun fetch(params: Uri): Result<VideoModel> =
        try {
            result.Result.Success(query.getMediaSummary(params))
        } catch (ex: Exception) {
            result.Result.Error(ex, ex.message)
        }
}
