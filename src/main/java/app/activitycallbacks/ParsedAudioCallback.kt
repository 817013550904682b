package app.activitycallbacks

import app.collections.ResultHolder
import app.media.AudioInfo
import audioinfo.AudioParseRequest
import com.example.mutevideo.activity.createdvideoscreen.CreatedVideoScreenActivity

/**
 * Posts the parse result to the activity handler, so AddAudioRowRunnable runs on that handler's thread with the
 * activity, the info and the holder.
 */
class ParsedAudioCallback(
    private val activity: CreatedVideoScreenActivity,
    private val resultHolder: ResultHolder<AudioInfo>
) : AudioParseRequest.AudioInfoListener {
    override fun onAudioInfoParsed(audioInfo: AudioInfo) {

        activity.handler.post(
            AddAudioRowRunnable(
                activity,
                audioInfo,
                resultHolder
            )
        )
    }
}
