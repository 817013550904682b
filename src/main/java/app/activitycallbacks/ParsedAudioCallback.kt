package app.activitycallbacks

import androidx.emoji2.text.e_2
import app.collections.ResultHolder
import app.media.AudioInfo
import audioinfo.AudioParseRequest
import com.example.mutevideo.activity.createdvideoscreen.CreatedVideoScreenActivity

/**
 * Posts the parse result to the activity handler, so e_2 runs on that handler's thread with the
 * activity, the info and the holder.
 */
class ParsedAudioCallback(
    private val activity: CreatedVideoScreenActivity,
    private val resultHolder: ResultHolder<AudioInfo>
) : AudioParseRequest.AudioInfoListener {
    override fun onAudioInfoParsed(audioInfo: AudioInfo) {

        activity.handler.post(
            e_2(
                activity,
                audioInfo,
                resultHolder
            )
        )
    }
}
