/*
 * Loads a batch of media described by queryParams and exposes it, with loading, layout and sorting
 * state, as LiveData. It follows the same pattern as MediaListViewModel. Here, though, refresh
 * sends the whole selection list to ListRepository's batchService instead of routing by type, and
 * the type only decides whether a fetch happens at all.
 */
package outputlist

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
import media.model.MediaSelection
import repository.ListRepository
import result.Result

class OutputListViewModel(private val mediaRepository: ListRepository ) : ViewModel() {

    private var job: Job? = null

    private val isLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean>
        get() = isLoading

    var _mediaList = listOf<MediaModel>()

    private val mediasLiveData = MutableLiveData<List<MediaModel>>()
    val mediaList: LiveData<List<MediaModel>>
        get() = mediasLiveData

    /**
     * No setter exists for layout, sort mode or sort order in this class, so they keep their
     * MediaDefaults values.
     */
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

    fun setMediaType(type: MediaType) {
        mediaType.value = type
    }

    /**
     * Selections passed to fetchBatch on the next refresh; callers fill it before calling refresh,
     * and nothing here clears it.
     */
    val queryParams = mutableListOf<MediaSelection>()

    override fun onCleared() {
        job?.cancel()
    }

    fun refresh(force: Boolean) {
        if (isLoading.value == true && !force) return
        isLoading.postValue(true)
        job?.cancel()
        job = viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // Without a type set, the batch is skipped even when queryParams is filled, and
                // loading is still reset.
                if (mediaType.value != null) {
                    val result = mediaRepository.batchService.fetchBatch(queryParams)
                    // A batch that does not succeed keeps the previous list.
                    if (result is Result.Success) {
                        _mediaList = result.data
                        mediasLiveData.postValue(_mediaList)
                    }
                }
                isLoading.postValue(false)
            }
        }
    }
}
