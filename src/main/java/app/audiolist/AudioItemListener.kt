/*
 * Receives row, delete and edit taps from an audio list; the delete callback takes the position
 * first.
 */
package app.audiolist

import app.media.AudioInfo
import audioinfo.TrimmedAudioInformation

interface AudioItemListener {

    fun onItemClick(audioInfo: AudioInfo, position: Int)
    fun onDeleteClick(position: Int, audioInfo: AudioInfo)
    fun onEditClick(trimmedAudioInformation: TrimmedAudioInformation)

}
