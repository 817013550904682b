/*
 * Loads the media of one selected type and exposes it, with loading, layout and sorting state, as
 * LiveData for the UI. refresh picks one of three RequestRouter instances by type, runs the query
 * on the IO dispatcher and posts the result. Starting another refresh, or clearing the ViewModel,
 * cancels the previous load held in job.
 */
package medialist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.nightcode.mediapicker.domain.constants.LayoutMode
import com.nightcode.mediapicker.domain.constants.MediaType
import com.nightcode.mediapicker.domain.constants.SortMode
import com.nightcode.mediapicker.domain.constants.SortOrder
import defaults.MediaDefaults
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import media.model.MediaModel
import media.model.MediaQuery
import result.Result
import app.media.query.RequestRouter

class MediaListViewModel(
    private val audioRepository: RequestRouter,
    private val imageRepository: RequestRouter,
    private val videoRepository: RequestRouter,
) : ViewModel() {

    private var job: Job? = null
    /**
     * Search term for the next query; setting it does not start a load by itself, so refresh has
     * to be called afterwards.
     */
    var query: String? = null

    private val isLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean>
        get() = isLoading

    /**
     * Plain copy of the last successful list, readable synchronously; it keeps its old contents
     * when a load does not succeed.
     */
    var _mediaList = listOf<MediaModel>()

    private val mediasLiveData = MutableLiveData<List<MediaModel>>()
    val mediaList: LiveData<List<MediaModel>>
        get() = mediasLiveData

    private val layoutMode = MutableLiveData(MediaDefaults.layoutMode)
    val layout: LiveData<LayoutMode>
        get() = layoutMode

    private val sortMode = MutableLiveData(MediaDefaults.sortMode)
    val sortingMode: LiveData<SortMode> get() = sortMode

    private val sortOrder = MutableLiveData(MediaDefaults.sortOrder)
    val sortingOrder: LiveData<SortOrder> get() = sortOrder

    private val mediaType = MutableLiveData<MediaType?>()
    val type: LiveData<MediaType?>
        get() = mediaType

    /**
     * setValue must run on the main thread, as in the other setters here; none of them reloads the
     * list by itself.
     */
    fun setMediaType(type: MediaType) {
        mediaType.value = type
    }

    fun setLayoutMode(mode: LayoutMode) {
        layoutMode.value = mode
    }

    fun setSorting(mode: SortMode, order: SortOrder) {
        sortMode.value = mode
        sortOrder.value = order
    }

    override fun onCleared() {
        job?.cancel()
    }

    fun refresh(force: Boolean) {
        // A load already in progress is not restarted unless force is true.
        if (isLoading.value == true && !force) return
        isLoading.postValue(true)
        job?.cancel()
        job = viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // With no type set nothing is fetched, but loading is still reset to false below.
                if (mediaType.value != null) {
                    // IMAGE and AUDIO go to their own routers, and every other type, VIDEO
                    // included, goes to videoRepository; all three get the same query with root
                    // null and sizeFilter 1.
                    val result: Result<List<MediaModel>> = when (mediaType.value) {
                        MediaType.IMAGE -> imageRepository.route(
                            query = MediaQuery(
                                root = null,
                                searchTerm = query,
                                sortMode = sortMode.value,
                                sortOrder = sortOrder.value,
                                sizeFilter = 1,
                            ),
                        )
                        MediaType.AUDIO -> audioRepository.route(
                            query = MediaQuery(
                                root = null,
                                searchTerm = query,
                                sortMode = sortMode.value,
                                sortOrder = sortOrder.value,
                                sizeFilter = 1,
                            ),
                        )
                        else -> videoRepository.route(
                            query = MediaQuery(
                                root = null,
                                searchTerm = query,
                                sortMode = sortMode.value,
                                sortOrder = sortOrder.value,
                                sizeFilter = 1,
                            ),
                        )
                    }
                    // Any result other than Success leaves both _mediaList and mediaList
                    // unchanged.
                    if (result is Result.Success) {
                        _mediaList = result.data
                        mediasLiveData.postValue(_mediaList)
                    }
                }
                // This runs on the IO thread, so postValue is used rather than setValue.
                isLoading.postValue(false)
            }
        }
    }
}
