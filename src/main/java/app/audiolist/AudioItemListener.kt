package app.audiolist

import app.media.AudioInfo
import audioinfo.TrimmedAudioInformation

/**
 * Row actions reported by AudioListAdapter. Positions are the holder's adapter position when
 * clicked.
 */
interface AudioItemListener {

    fun onItemClick(trimmedAudioInformation: AudioInfo, position: Int)
    fun onItemAction(position: Int, trimmedAudioInformation: AudioInfo)
    fun onAudioTrimmed(trimmedAudioInformation: TrimmedAudioInformation)

}
