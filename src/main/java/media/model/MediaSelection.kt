package media.model

import serialization.FieldAlias
import com.nightcode.mediapicker.domain.constants.SortMode
import com.nightcode.mediapicker.domain.constants.SortOrder
import java.io.Serializable

/**
 * Java serialization also writes sortMode and sortOrder, so their types must be serializable.
 */
class MediaSelection(
    @field:FieldAlias("uri") var uri: String? = null,
    @field:FieldAlias("folderName") var folderName: String? = null,
    @field:FieldAlias("file_name") private var fileName: String? = null,
    @field:FieldAlias("sortMode") var sortMode: SortMode? = null,
    @field:FieldAlias("sortOrder") var sortOrder: SortOrder? = null,
) : Serializable
