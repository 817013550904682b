package com.example.mutevideo.activity.createdvideoscreen

import audiotrim.AudioTrimDialog
import androidx.core.os.bundleOf
import app.media.AudioInfo
import app.audiolist.AudioItemListener
import audioinfo.TrimmedAudioInformation

/**
 * Row actions of the editor's added audio: a click seeks the video to where the audio starts,
 * delete removes the row, edit opens the trim dialog on a copy of the row's trim (so Close
 * discards; Done comes back as a TrimResultEvent).
 */
class AudioItems(private val activity: CreatedVideoScreenActivity) : AudioItemListener {
    override fun onItemClick(audioInfo: AudioInfo, position: Int) {
        audioInfo.trimmedAudioInformation?.let {
            activity.exoPlayer.seekTo(it.audioTimeLineStartTime)
        }
    }

    override fun onDeleteClick(position: Int, audioInfo: AudioInfo) {
        activity.audioListAdapter.mAudioList.remove(audioInfo)
        // Rows keep the position they were bound at, so all of them are bound again.
        activity.audioListAdapter.notifyDataSetChanged()
    }

    override fun onEditClick(trimmedAudioInformation: TrimmedAudioInformation) {
        val dialog = AudioTrimDialog()
        dialog.arguments = bundleOf("arg_content" to trimmedAudioInformation.copy())
        dialog.show(activity.supportFragmentManager, "AudioTrimDialog")
    }
}
