/*
 * Wraps the video-details lookup so that any thrown Exception comes back as an error result
 * instead of propagating.
 */
package app.media.query

import android.net.Uri
import media.model.VideoModel
import mediainfo.MediaInfoService
import result.Result

class SafeMediaQuery(private val source: MediaInfoService) {
    fun fetch(uri: Uri): Result<VideoModel> =
        try {
            Result.Success(source.getVideoDetails(uri))
        } catch (ex: Exception) {
            // The error keeps the exception's message, which may be null.
            Result.Error(ex, ex.message)
        }
}
