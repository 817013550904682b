package mediainfo

import android.net.Uri
import media.model.AudioModel
import media.model.FolderModel
import media.model.ImageModel
import media.model.MediaQuery
import media.model.VideoModel
import result.Result

/**
 * Lookups by URI return the model directly, with no failure wrapper. Lookups by query or search
 * string wrap the list in a Result, so errors come back as values.
 */
interface MediaInfoService {
    /**
     * Retrieves audio information for the specified media URI.
     *
     * @param uri The content URI of the media.
     * @return [AudioModel] for the given URI.
     */
    fun getAudioDetails(uri: Uri?): AudioModel

    /**
     * Retrieves image details for a given media URI.
     *
     * @param uri The content URI of the image.
     * @return [ImageModel] for the given URI.
     */
    fun getImageDetails(uri: Uri?): ImageModel

    /**
     * Searches for media folders based on the provided query string.
     *
     * @param query The search query string.
     * @return A [Result] containing a list of [FolderModel] objects.
     */
    fun getFolderNames(query: String?): Result<List<FolderModel>>

    /**
     * Retrieves a list of video media items matching the given query.
     *
     * @param query The [MediaQuery] defining the search.
     * @return A [Result] containing a list of [VideoModel] objects.
     */
    fun getAllVideos(query: MediaQuery?): Result<List<VideoModel>>

    /**
     * Retrieves a list of audio media items matching the given query.
     *
     * @param query The [MediaQuery] defining the search.
     * @return A [Result] containing a list of [AudioModel] objects.
     */
    fun getAllAudios(query: MediaQuery?): Result<List<AudioModel>>

    /**
     * Retrieves the video at the specified media URI.
     *
     * @param uri The content URI of the video.
     * @return [VideoModel] for the given URI.
     */
    fun getVideoDetails(uri: Uri?): VideoModel

    /**
     * Retrieves a list of image media items matching the given query.
     *
     * @param query The [MediaQuery] defining the search.
     * @return A [Result] containing a list of [ImageModel] objects.
     */
    fun getAllImages(query: MediaQuery?): Result<List<ImageModel>>
}
