/*
 * Builds either MediaListViewModel or OutputListViewModel for a ViewModelProvider, choosing by
 * viewModelKind rather than by the requested class alone. Kind 0 wires MediaListViewModel to three
 * RequestRouter instances, each over its own LocalMediaDataSource. Any other kind wires
 * OutputListViewModel to a ListRepository over StorageAccess.
 */
package medialist

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import local.media.LocalMediaDataSource
import local.media.StorageAccess
import outputlist.OutputListViewModel
import repository.ListRepository
import app.media.query.RequestRouter

class MediaListViewModelFactory(private val context: Context, private val viewModelKind: Int ) : ViewModelProvider.Factory {
    /**
     * Each cast follows an isAssignableFrom check, so a requested class that does not match the
     * kind throws IllegalArgumentException instead of being cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when(viewModelKind){
            0 -> {
                // The constructor takes audio, image and video routers in that order, so the
                // routers built with 0, 1 and 2 serve those types respectively.
                if (modelClass.isAssignableFrom(MediaListViewModel::class.java)) MediaListViewModel(
                    RequestRouter(
                        LocalMediaDataSource(
                            context
                        ), 0
                    ),
                    RequestRouter(
                        LocalMediaDataSource(
                            context
                        ), 1
                    ),
                    RequestRouter(
                        LocalMediaDataSource(
                            context
                        ), 2
                    )
                ) as T
                else throw IllegalArgumentException("Please provide the way how this viewModel can be initialized in MediaListViewModelFactory class")
            }
            else -> {
                if (modelClass.isAssignableFrom(OutputListViewModel::class.java)) OutputListViewModel(ListRepository(StorageAccess(context))) as T
                else throw IllegalArgumentException("Please provide the way how this viewModel can be initialized in MediaListViewModelFactory class")
            }
        }
    }
}
