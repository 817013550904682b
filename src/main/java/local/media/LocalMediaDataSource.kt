/*
 * Reads audio, image and video entries from the device MediaStore and turns each cursor row into a
 * model, either as a filtered, sorted list or as a single item looked up by URI. Each public list
 * method checks read permission and calls a private query method. That method builds a selection
 * from the folder regex and the supported-extension regex, builds an order clause with sortOption,
 * and walks the cursor through readAudio, readImage or readVideo. getFolderNames runs the same
 * queries unfiltered and groups the results by a folder name taken from each model's path. The
 * read methods use fixed column indexes, so they must change together with the projection arrays.
 */
package local.media

import alyaanah.video_converter.mutevideo.R
import android.Manifest
import android.content.ContentUris
import android.content.Context
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Log
import androidx.core.content.ContextCompat
import com.nightcode.mediapicker.domain.constants.MediaType
import com.nightcode.mediapicker.domain.constants.SortMode
import com.nightcode.mediapicker.domain.constants.SortOrder
import mediainfo.MediaInfoService
import defaults.MediaDefaults
import media.model.AudioModel
import media.model.FolderModel
import media.model.ImageModel
import media.model.MediaModel
import media.model.MediaQuery
import media.model.VideoModel
import result.Result

class LocalMediaDataSource(
    private val context: Context
) : MediaInfoService {

    private val TAG = "LocalMediaDataSource"

    /**
     * Both flags test for equality, so only API 29 and 30 take the relative_path branches
     * throughout this class; API 31 and later behave like older versions and use _data.
     */
    private val isAndroid10: Boolean = Build.VERSION.SDK_INT == Build.VERSION_CODES.Q
    private val isAndroid11: Boolean = Build.VERSION.SDK_INT == Build.VERSION_CODES.R

    // Android 10 and 11 query the folder by relative path, other versions by the full file path
    private val audioPathColumn =
        if (isAndroid10 || isAndroid11) "relative_path" else "_data"
    private val imagePathColumn =
        if (isAndroid10 || isAndroid11) "relative_path" else "_data"
    private val videoPathColumn =
        if (isAndroid10 || isAndroid11) "relative_path" else "_data"

    /**
     * Joining with "|" turns the resource array into an alternation for the selection's extension
     * group: an array holding mp3 and wav gives "mp3|wav", which accepts "a.MP3" or "b.wav".
     */
    private val supportedAudioList =
        context.resources.getStringArray(R.array.supported_audio_formats).joinToString(separator = "|")
    private val supportedImageList =
        context.resources.getStringArray(R.array.supported_image_formats).joinToString(separator = "|")
    private val supportedVideoList =
        context.resources.getStringArray(R.array.supported_video_formats).joinToString(separator = "|")

    /**
     * ? takes the folder-name regex. The path must end in that folder, then an optional slash and a
     * last segment with no slash. This matches a relative_path like "DCIM/Camera/" and a _data
     * path like ".../Camera/a.mp3". Both checks ignore case.
     */
    private val audioSelection =
        "$audioPathColumn REGEXP ? and ${MediaStore.Images.Media.DISPLAY_NAME} REGEXP '(?i).+\\.($supportedAudioList)'"

    /**
     * The display-name constant is the shared "_display_name" column, so the same name works on
     * the image and video tables.
     */
    private val imageSelection =
        "$imagePathColumn REGEXP ? and ${MediaStore.Images.Media.DISPLAY_NAME} REGEXP '(?i).+\\.($supportedImageList)'"

    private val videoSelection =
        "$videoPathColumn REGEXP ? and ${MediaStore.Images.Media.DISPLAY_NAME} REGEXP '(?i).+\\.($supportedVideoList)'"

    /** The selection argument: the query's folder-name regex, or ".*" for every folder. */
    private fun folderRegex(filterModel: MediaQuery?): Array<String> =
        arrayOf("(?i)${filterModel?.folderName ?: ".*"}[\\/]?[^\\/]*$")

    /**
     * Column order here fixes the indexes readAudio uses: 0 id, 1 display name, 2 size, 3
     * duration, 4 path.
     */
    private val audioProjection = arrayOf(
        "_id", "_display_name", "_size",
        "duration", audioPathColumn, "date_modified"
    )
    /**
     * readImage relies on this order: 0 id, 1 name, 2 width, 3 height, 4 size, 5 path.
     */
    private val imageProjection = arrayOf(
        "_id", "_display_name", "width", "height",
        "_size", imagePathColumn, "date_modified"
    )
    /**
     * readVideo relies on this order: path stays at 5 and duration sits at 6, after it.
     */
    private val videoProjection = arrayOf(
        "_id", "_display_name", "width", "height",
        "_size", videoPathColumn, "duration", "date_modified"
    )


    /**
     * No permission check is made here, but the query methods catch every exception and return an
     * empty list, which gives an empty folder list. A null forType fails on the !! and an unknown
     * name fails in valueOf; neither is caught.
     */
    override fun getFolderNames(forType: String?): Result<List<FolderModel>> {
        Log.d(TAG, "getFolderNames: $forType")
        val result: List<MediaModel> = when (MediaType.valueOf(forType!!)) {
            MediaType.AUDIO -> {
                queryAudios(null)
            }
            MediaType.IMAGE -> {
                queryImages(null)
            }
            MediaType.VIDEO -> {
                queryVideos(null)
            }
        }

        // All four maps are keyed by folder name alone, so two directories with the same last
        // segment under different parents are merged into one entry.
        val folderSizeMap = mutableMapOf<String, Long>()
        val folderCountMap = mutableMapOf<String, Int>()
        val folderIconMap = mutableMapOf<String, String>()
        val folderPathMap = mutableMapOf<String, String>()
        val folders = mutableListOf<String>()

        // Media whose path yields no folder name are left out of every total.
        result.forEach { media ->
            val path = media.path
            getFolderName(path)?.apply {
                folders.add(this)
                folderSizeMap[this] = (folderSizeMap[this] ?: 0) + media.size
                folderCountMap[this] = (folderCountMap[this] ?: 0) + 1
                // Only the first media seen for a folder sets its thumbnail and path, so under the
                // default sort that is the first row in that order.
                folderIconMap[this] = folderIconMap[this] ?: media.uri
                folderPathMap[this] = folderPathMap[this] ?: media.path ?: ""
            }
        }

        // distinct keeps the first occurrence of each name, so folders come out in the order their
        // first media appeared.
        val uniqueList = folders.distinct()
        val folderResult = mutableListOf<FolderModel>()
        uniqueList.forEach { folderName ->
            folderResult.add(FolderModel(
                folderName,
                "",
                size = folderSizeMap[folderName] ?: 0,
                path = folderPathMap[folderName] ?: "",
                thumb = folderIconMap[folderName] ?: "",
                fileCount = folderCountMap[folderName] ?: 0
            ))
        }

        return Result.Success(folderResult.toList())
    }

    /**
     * On API 29/30 the path is a relative_path ending in "/": "DCIM/Camera/" splits into
     * ["DCIM","Camera",""], and index 1 gives "Camera". A top-level "Music/" splits into only two
     * parts and yields null. On other versions the read methods have already cut off the file
     * name, so "/storage/emulated/0/DCIM/Camera" yields its last part, "Camera".
     */
    private fun getFolderName(path: String?): String? {
        Log.d(TAG, "getFolderName: ")
        var folderName: String? = null
        path?.apply {
            val dirs = split("/").toTypedArray()
            if ((isAndroid10 || isAndroid11) && dirs.size > 2) {
                folderName = dirs[dirs.size - 2]
            } else if (!isAndroid10 && !isAndroid11 && dirs.size > 1) {
                folderName = dirs[dirs.size - 1]
            }
        }
        return folderName
    }

    /**
     * A missing READ_EXTERNAL_STORAGE grant is reported as Result.Error rather than thrown. Any
     * query failure still ends as Success with an empty list.
     */
    override fun getAllImages(params: MediaQuery?): Result<List<ImageModel>> {
        Log.d(TAG, "getAllImages: ")
        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.READ_EXTERNAL_STORAGE) != PERMISSION_GRANTED)
            return Result.Error(IllegalStateException("Permission not granted"))

        val result = queryImages(params)
        return Result.Success(result)
    }

    override fun getAllVideos(params: MediaQuery?): Result<List<VideoModel>> {
        Log.d(TAG, "getAllVideos: ")
        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.READ_EXTERNAL_STORAGE) != PERMISSION_GRANTED)
            return Result.Error(IllegalStateException("Permission not granted"))

        val result = queryVideos(params)
        return Result.Success(result)
    }

    override fun getAllAudios(params: MediaQuery?): Result<List<AudioModel>> {
        Log.d(TAG, "getAllAudios: ")
        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.READ_EXTERNAL_STORAGE) != PERMISSION_GRANTED)
            return Result.Error(IllegalStateException("Permission not granted"))

        val result = queryAudios(params)
        return Result.Success(result)
    }


    /**
     * The URI is queried with no selection, and moveToNext positions the cursor on its first row.
     * Only that row is read, and use closes the cursor afterwards. A null cursor from the resolver
     * becomes an IllegalArgumentException.
     */
    override fun getImageDetails(sourceUri: Uri?): ImageModel {
        Log.d(TAG, "getImageDetails: ")
        val cursor: Cursor? = context.contentResolver.query(sourceUri, imageProjection, null, null, null)
        cursor?.moveToNext()

        if (cursor != null) {
            val imageModel = cursor.use { readImage(it) }
            return imageModel
        }else{
            throw IllegalArgumentException("This uri data is not available at mediaStore")
        }
    }

    /**
     * Follows the same pattern as getImageDetails, with the audio projection and reader.
     */
    override fun getAudioDetails(sourceUri: Uri?): AudioModel {
        Log.d(TAG, "getAudioDetails: ")
        val cursor: Cursor? = context.contentResolver.query(sourceUri, audioProjection, null, null, null)
        cursor?.moveToNext()

        if (cursor != null) {
            val audioModel = cursor.use { readAudio(it) }
            return audioModel
        }else{
            throw IllegalArgumentException("This uri data is not available at mediaStore")
        }
    }

    /**
     * Follows the same pattern as getImageDetails, with the video projection and reader.
     */
    override fun getVideoDetails(sourceUri: Uri?): VideoModel {
        Log.d(TAG, "getVideoDetails: $videoPathColumn")
        val cursor: Cursor? = context.contentResolver.query(sourceUri, videoProjection, null, null, null)
        cursor?.moveToNext()

        if (cursor != null) {
            val videoModel = cursor.use { readVideo(it) }
            return videoModel
        }else{
            throw IllegalArgumentException("This uri data is not available at mediaStore")
        }
    }

    /**
     * With a null filterModel, the folder regex matches every folder and the sort falls back to
     * MediaDefaults. Any exception in the query or in readAudio is only logged, so one unreadable
     * row turns the whole result into an empty list.
     */
    private fun queryAudios(filterModel: MediaQuery?): ArrayList<AudioModel> {
        try {
            val res_uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
            val audios = context.contentResolver.query(
                res_uri,
                audioProjection,
                audioSelection,
                folderRegex(filterModel),
                sortOption(filterModel?.sortMode ?: MediaDefaults.defaultSortMode,
                    filterModel?.sortOrder ?: MediaDefaults.defaultSortOrder)
            )
            Log.d(TAG, "getAllAudioByFolder: ${audios?.count}")
            Log.d(TAG, "parseAudioCursor: ")
            val result = ArrayList<AudioModel>()
            audios?.let {
                while (audios.moveToNext()) {
                    val audioModel = readAudio(audios)
                    result.add(audioModel)
                }
            }
            // This close runs only on the success path, after every row has been copied into
            // models.
            audios?.close()
            return result
        } catch (e: Exception) {
            Log.d(TAG, "getAllAudioByFolder:ex $e")
        }

        return arrayListOf()
    }

    /**
     * Works like queryAudios against the image table; errors are logged and produce an empty list.
     */
    private fun queryImages(filterModel: MediaQuery?): ArrayList<ImageModel> {
        try {
            val res_uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            val images = context.contentResolver.query(
                res_uri,
                imageProjection,
                imageSelection,
                folderRegex(filterModel),
                sortOption(filterModel?.sortMode ?: MediaDefaults.defaultSortMode,
                    filterModel?.sortOrder ?: MediaDefaults.defaultSortOrder)
            )
            Log.d(TAG, "getAllImageByFolder: ${images?.count}")
            Log.d(TAG, "parseImageCursor: ")
            val result = ArrayList<ImageModel>()
            images?.let {
                while (images.moveToNext()) {
                    val imageModel = readImage(images)
                    result.add(imageModel)
                }
            }
            images?.close()
            return result
        } catch (e: Exception) {
            Log.d(TAG, "getAllImageByFolder:ex $e")
        }

        return arrayListOf()
    }

    /**
     * Works like queryAudios against the video table; errors are logged and produce an empty list.
     */
    private fun queryVideos(filterModel: MediaQuery?): ArrayList<VideoModel> {
        try {
            val res_uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            val videos = context.contentResolver.query(
                res_uri,
                videoProjection,
                videoSelection,
                folderRegex(filterModel),
                sortOption(filterModel?.sortMode ?: MediaDefaults.defaultSortMode,
                    filterModel?.sortOrder ?: MediaDefaults.defaultSortOrder)
            )
            Log.d(TAG, "getAllVideoByFolder: ${videos?.count}")
            Log.d(TAG, "parseVideoCursor: ")
            val result = ArrayList<VideoModel>()
            videos?.let {
                while (videos.moveToNext()) {
                    val videoModel = readVideo(videos)
                    result.add(videoModel)
                }
            }
            videos?.close()
            return result
        } catch (e: Exception) {
            Log.d(TAG, "getAllVideoByFolder:ex $e")
        }

        return arrayListOf()
    }

    /**
     * Builds the resolver's sortOrder string from a column name and a direction: BY_SIZE with DESC
     * gives "_size DESC", and BY_DATE_MODIFIED with ASC gives "date_modified ASC".
     */
    private fun sortOption(filterType: SortMode, sortOrder: SortOrder): String {
        val typeOption = when (filterType) {
            SortMode.BY_TITLE -> {
                "title"
            }
            SortMode.BY_SIZE -> {
                "_size"
            }
            SortMode.BY_DATE_MODIFIED -> {
                "date_modified"
            }
        }

        val orderOption = when (sortOrder) {
            SortOrder.DESC -> {
                " DESC"
            }
            SortOrder.ASC -> {
                " ASC"
            }
        }

        val option = "$typeOption$orderOption"
        Log.d(TAG, "getSortOption: $option")
        return option
    }

    /**
     * Null size or duration becomes -1L, and a null display name makes the title!! throw. The
     * MediaStore id is appended to the external content URI to form the model's uri string.
     */
    private fun readAudio(cursor: Cursor): AudioModel {
        Log.d(TAG, "readAudioValueAtCursor: ")
        val id = cursor.getInt(0)
        val title = if (cursor.isNull(1)) null else
            cursor.getString(1)
        val size = if (cursor.isNull(2)) -1L
        else cursor.getLong(2)
        val duration = if (cursor.isNull(3)) -1L
        else cursor.getLong(3)
        var folderPath: String? = null
        // A failed read of the path column leaves the path null instead of failing the row.
        try {
            folderPath = cursor.getString(4)
        } catch (e: Exception) {
        }
        // Outside API 29/30, the text after the last "/" is dropped, so
        // "/storage/emulated/0/Music/a.mp3" is stored as "/storage/emulated/0/Music". That is the
        // directory form getFolderName expects.
        return AudioModel(
            title = title!!,
            uri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id.toLong()).toString(),
            size = size,
            path = if (isAndroid10 || isAndroid11) folderPath
            else folderPath?.substring(0, folderPath.lastIndexOf("/")),
            duration = duration
        )
    }

    /**
     * Width and height are kept as strings, with "-1" standing in for a null column. Size and path
     * handling match readAudio.
     */
    private fun readImage(cursor: Cursor): ImageModel {
        Log.d(TAG, "readImageValueAtCursor: ")
        val id = cursor.getInt(0)
        val title = if (cursor.isNull(1)) null else
            cursor.getString(1)
        val width = if (cursor.isNull(2)) "-1" else
            cursor.getString(2)
        val height = if (cursor.isNull(3)) "-1" else
            cursor.getString(3)
        val size = if (cursor.isNull(4)) -1L else
            cursor.getLong(4)
        var folderPath: String? = null
        try {
            folderPath = cursor.getString(5)
        } catch (e: Exception) {
        }

        return ImageModel(
            title = title!!,
            uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id.toLong()).toString(),
            size = size,
            path = if (isAndroid10 || isAndroid11) folderPath
            else folderPath?.substring(0, folderPath.lastIndexOf("/")),
            width = width,
            height = height
        )
    }

    /**
     * Duration is read from index 6 and the path from 5, matching videoProjection. The null
     * handling and the trimming of the path to its directory follow readImage and readAudio.
     */
    private fun readVideo(cursor: Cursor): VideoModel {
        Log.d(TAG, "readVideoValueAtCursor: ")
        val id = cursor.getInt(0)
        val title = if (cursor.isNull(1)) null else
            cursor.getString(1)
        val width = if (cursor.isNull(2)) "-1" else
            cursor.getString(2)
        val height = if (cursor.isNull(3)) "-1" else
            cursor.getString(3)
        val size = if (cursor.isNull(4)) -1L else
            cursor.getLong(4)
        val duration = if (cursor.isNull(6)) -1L else
            cursor.getLong(6)
        var folderPath: String? = null
        try {
            folderPath = cursor.getString(5)
        } catch (e: Exception) {
        }

        return VideoModel(
            title = title!!,
            uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id.toLong()).toString(),
            size = size,
            path = if (isAndroid10 || isAndroid11) folderPath
            else folderPath?.substring(0, folderPath.lastIndexOf("/")),
            width = width,
            height = height,
            duration = duration
        )
    }
}
