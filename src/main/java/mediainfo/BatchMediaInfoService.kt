package mediainfo

import media.model.MediaModel
import media.model.MediaSelection
import result.Result

/**
 * One Result wraps the whole batch, so all selections succeed or fail together.
 */
interface BatchMediaInfoService {
    /**
     * Retrieves information for a batch of selected media items.
     *
     * @param selections A list of [MediaSelection] objects.
     * @return A [Result] containing a list of [MediaModel] objects.
     */
    fun fetchBatch(selections: List<MediaSelection>): Result<List<MediaModel>>
}
