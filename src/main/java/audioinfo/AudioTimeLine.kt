/*
 * A serializable timeline of three Long values with value equality over all three, whose JSON
 * names match the property names.
 */
package audioinfo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Properties are var, so changing one after the object is in a hashed set or map changes its hash.
 */
class AudioTimeLine(
    @SerializedName("audioTimeLineStartTime")
    var audioTimeLineStartTime: Long,

    @SerializedName("audioTimeLineEndTime")
    var audioTimeLineEndTime: Long,

    @SerializedName("audioTimeLineTrackDuration")
    var audioTimeLineTrackDuration: Long
) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AudioTimeLine) return false

        if (audioTimeLineStartTime != other.audioTimeLineStartTime) return false
        if (audioTimeLineEndTime != other.audioTimeLineEndTime) return false
        if (audioTimeLineTrackDuration != other.audioTimeLineTrackDuration) return false

        return true
    }

    /**
     * Combines the fields in declaration order with multiplier 31, so timelines that are equal
     * under equals hash alike.
     */
    override fun hashCode(): Int {
        var result = audioTimeLineStartTime.hashCode()
        result = 31 * result + audioTimeLineEndTime.hashCode()
        result = 31 * result + audioTimeLineTrackDuration.hashCode()
        return result
    }

    /**
     * The text is labelled AudioInputInformation rather than the class name.
     */
    override fun toString(): String {
        return "AudioInputInformation(audioTimeLineStartTime=$audioTimeLineStartTime, audioTimeLineEndTime=$audioTimeLineEndTime, audioTimeLineTrackDuration=$audioTimeLineTrackDuration)"
    }
}
