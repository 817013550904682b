/*
 * Holds the inputs of one audio parse and the optional listener that receives the parsed
 * AudioInfo.
 */
package audioinfo

import android.content.Context
import app.media.AudioInfo

class AudioParseRequest(
    val context: Context,
    val sourcePath: String?,
    val fileName: String?
) {

    interface AudioInfoListener {
        fun onAudioInfoParsed(audioInfo: AudioInfo)
    }

    var listener: AudioInfoListener? = null
}
