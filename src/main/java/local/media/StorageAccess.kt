/*
 * Turns a list of selections into one flat list of VideoModel rows, scanning each selection's
 * folder in turn and joining the results in selection order. A file is kept when its lower-cased
 * extension is in the supported formats array. Files are sorted by name, size or modification
 * time, reversed for descending order, and each row gets a duration read from the file's metadata.
 * The result is always Success, and unreadable folders only add nothing.
 */
package local.media

import alyaanah.video_converter.mutevideo.R
import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import defaults.MediaDefaults
import com.nightcode.mediapicker.domain.constants.SortMode
import com.nightcode.mediapicker.domain.constants.SortOrder
import media.model.MediaModel
import media.model.MediaSelection
import media.model.VideoModel
import mediainfo.BatchMediaInfoService
import result.Result
import java.io.File

/**
 * Lists the video files of each selection's folder (an absolute path) straight from storage, sorted
 * as the selection asks. A missing folder gives no rows. path is the file's absolute path.
 */
class StorageAccess(context: Context) : BatchMediaInfoService {
    /**
     * The check lower-cases each file's extension before looking it up in this set, so only
     * lower-case entries in the array can ever match.
     */
    private val videoExtensions = context.resources.getStringArray(R.array.supported_video_formats).toSet()

    override fun fetchBatch(selections: List<MediaSelection>): Result<List<MediaModel>> {
        // listFiles returns null for a path that is not a readable directory, and orEmpty turns
        // that into no rows for that selection.
        val videos = selections.flatMap { selection ->
            val files = File(selection.folderName ?: "").listFiles()
                ?.filter { it.isFile && it.extension.lowercase() in videoExtensions }.orEmpty()
            // A null sort mode or sort order falls back to MediaDefaults, which gives newest
            // modified first.
            val sorted = when (selection.sortMode ?: MediaDefaults.defaultSortMode) {
                // Sorting by name ignores case, so "b.mp4" comes after "A.mp4".
                SortMode.BY_TITLE -> files.sortedBy { it.name.lowercase() }
                SortMode.BY_SIZE -> files.sortedBy { it.length() }
                // This when over the enum is exhaustive, so adding a SortMode value requires a new
                // branch here.
                SortMode.BY_DATE_MODIFIED -> files.sortedBy { it.lastModified() }
            }
            (if ((selection.sortOrder ?: MediaDefaults.defaultSortOrder) == SortOrder.DESC) sorted.reversed() else sorted)
                .map { file ->
                    VideoModel(file.name, Uri.fromFile(file).toString(), file.length(), file.absolutePath, null, null, durationOf(file))
                }
        }
        // Every file gets its own metadata read, so the time this takes grows with the number of
        // files.
        return Result.Success(videos)
    }

    /**
     * Gives null when the retriever cannot open the file, has no duration key, or the value is not
     * a number. The inner finally releases the retriever whether or not the read succeeds.
     */
    private fun durationOf(file: File): Long? = try {
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(file.absolutePath)
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull()
        } finally {
            retriever.release()
        }
    } catch (e: Exception) {
        null
    }
}
