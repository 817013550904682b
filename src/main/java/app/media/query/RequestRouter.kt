package app.media.query

import media.model.MediaModel
import media.model.MediaQuery
import mediainfo.MediaInfoService
import result.Result

class RequestRouter(private val source: MediaInfoService, private val kind: Int) {
    /**
     * Kind 0 lists audios, 1 images; every other kind falls through to videos.
     */
    fun route(query: MediaQuery): Result<List<MediaModel>> =
        when (kind) {
            0 -> source.getAllAudios(query)
            1 -> source.getAllImages(query)
            else -> source.getAllVideos(query)
        }
}
