package app.media

import java.io.Serializable

/** One stream of a probed file, e.g. StreamInfo("0:1", "Audio", "aac"). */
data class StreamInfo(val id: String?, val type: String?, val codec: String?) : Serializable
