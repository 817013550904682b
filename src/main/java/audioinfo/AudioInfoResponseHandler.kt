/*
 * Builds an AudioInfo from the message text of an ExecuteBinaryResponseHandler run and passes it
 * to the request's listener. The result arrives through onFailure. The message goes to MediaInfo,
 * and after parsing, its fields are copied onto a fresh AudioInfo together with the input uri. The
 * request supplies the path and file name for parsing and the listener for delivery.
 */
package audioinfo

import android.net.Uri
import android.util.Log
import app.media.AudioInfo
import com.arthenica.ffmpegkit.usecase.ExecuteBinaryResponseHandler
import com.example.mutevideo.constants.FileFormat
import util.FormatConverter

/**
 * The uri is only copied into the result as text; parsing uses the request's source path and file
 * name.
 */
class AudioInfoResponseHandler(private val request: AudioParseRequest, private val uri: Uri) : ExecuteBinaryResponseHandler() {
    /**
     * Only a run that was not cancelled is parsed, and its message text is what MediaInfo reads.
     */
    override fun onFailure(cancelled: Boolean, message: String?) {
        if (!cancelled) {
            Log.d("AudioInformationParser", "buildAudioInfo: message$message")
            val mediaInfo = MediaInfo(message, request.sourcePath, request.fileName)
            // Every field read below comes from mediaInfo after this call, so parse() has to run
            // first.
            mediaInfo.parse()
            Log.d("COMMAND_DEBUG", "generateAudioInputInformation: ***$uri")
            Log.d("COMMAND_DEBUG", "generateAudioInputInformation: ***${mediaInfo.infoMessage}")
            // The extension taken from the parsed message decides the FileFormat through
            // FormatConverter.
            val fileFormat: FileFormat = FormatConverter.convertFormat(mediaInfo.extension)

            // Every constructor argument keeps its default; the fields are filled in below
            val audioInfo = AudioInfo()
            audioInfo.audioBitrate = mediaInfo.audioBitrate
            audioInfo.fileName = mediaInfo.fileName
            audioInfo.audioChannel = mediaInfo.numOfChannel
            audioInfo.sampleRate = mediaInfo.sampleRate
            audioInfo.fileFormat = fileFormat
            audioInfo.width = mediaInfo.width
            audioInfo.height = mediaInfo.height
            audioInfo.videoRotation = mediaInfo.rotation
            audioInfo.audioStreamInfo = mediaInfo.audioStreamInfo
            audioInfo.subtitleStreamInfo = mediaInfo.subtitleStreamInfo
            audioInfo.videoStreamInfo = mediaInfo.videoStreamInfo
            audioInfo.infoMessage = mediaInfo.infoMessage
            audioInfo.fileDuration = mediaInfo.duration
            // This is the only field not taken from MediaInfo.
            audioInfo.inputFileUri = uri.toString()

            Log.d("AudioInformationParser", "buildAudioInfo: $audioInfo")
            // Safe call: when no listener has been set, the built AudioInfo is dropped without
            // error.
            request.listener?.onAudioInfoParsed(audioInfo)
        }
    }
}
