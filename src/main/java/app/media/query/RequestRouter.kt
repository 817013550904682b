package app.media.query

import media.model.MediaQuery
import mediainfo.MediaInfoService
import result.Result

class RequestRouter(private val source: MediaInfoService, private val kind: Int) {
    /**
     * Kind 0 lists and 1 gives ids; every other kind falls through to getMediaItems.
     */
    fun route(query: MediaQuery): Result<*> =
        when (kind) {
            0 -> source.getMediaList(query)
            1 -> source.getMediaIds(query)
            else -> source.getMediaItems(query)
        }
}
