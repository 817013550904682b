package media.model

import com.google.gson.annotations.SerializedName
import com.nightcode.mediapicker.domain.constants.SortMode
import com.nightcode.mediapicker.domain.constants.SortOrder
import defaults.MediaDefaults

/**
 * uri is private with no getter, so outside code cannot read it; sort fields default from
 * MediaDefaults.
 */
class MediaQuery(
    @field:SerializedName("uri") private var uri: String? = null,
    @field:SerializedName("folderName") val folderName: String? = null,
    @field:SerializedName("sortMode") val sortMode: SortMode = MediaDefaults.defaultSortMode,
    @field:SerializedName("sortOrder") val sortOrder: SortOrder = MediaDefaults.defaultSortOrder,
) {
    /**
     * The form MediaListViewModel builds: root is the uri, searchTerm the folder name, a missing sort
     * falls back to the defaults; sizeFilter is not applied.
     */
    constructor(root: String?, searchTerm: String?, sortMode: SortMode?, sortOrder: SortOrder?, sizeFilter: Int) :
        this(root, searchTerm, sortMode ?: MediaDefaults.defaultSortMode, sortOrder ?: MediaDefaults.defaultSortOrder)
}
