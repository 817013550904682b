package media.model

import serialization.FieldAlias
import com.nightcode.mediapicker.domain.constants.SortMode
import com.nightcode.mediapicker.domain.constants.SortOrder
import defaults.MediaDefaults

/**
 * uri is private with no getter, so outside code cannot read it; sort fields default from
 * MediaDefaults.
 */
class MediaQuery(
    @field:FieldAlias("uri") private var uri: String? = null,
    @field:FieldAlias("folderName") val folderName: String? = null,
    @field:FieldAlias("sortMode") val sortMode: SortMode = MediaDefaults.defaultSortMode,
    @field:FieldAlias("sortOrder") val sortOrder: SortOrder = MediaDefaults.defaultSortOrder,
) {
    /**
     * The form MediaListViewModel builds: root is the uri, searchTerm the folder name, a missing sort
     * falls back to the defaults; sizeFilter is not applied.
     */
    constructor(root: String?, searchTerm: String?, sortMode: SortMode?, sortOrder: SortOrder?, sizeFilter: Int) :
        this(root, searchTerm, sortMode ?: MediaDefaults.defaultSortMode, sortOrder ?: MediaDefaults.defaultSortOrder)
}
