package repository

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import local.media.StorageAccess
import mediainfo.BatchMediaInfoService

/**
 * Outputs list: gives OutputListViewModel its batch source, the app's produced videos on storage.
 */
class ListRepository {
    lateinit var batchService: BatchMediaInfoService
        private set

    constructor(storageAccess: StorageAccess) {
        batchService = storageAccess
    }

    /** Trim dialog: the tag its result event carries (AudioTrimDialog). */
    var fragmentManager: FragmentManager? = null

    constructor(fragmentManager: FragmentManager?) {
        this.fragmentManager = fragmentManager
    }

    fun getTag(fragment: Fragment): String? = fragment.tag
}
