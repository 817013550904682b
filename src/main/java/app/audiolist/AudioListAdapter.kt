/*
 * Binds a list of AudioInfo items to rows that each show a title, start and end labels, a timeline
 * view, and edit and delete buttons. onCreateViewHolder inflates a row and connects its tap, edit
 * and delete listeners to the AudioItemListener once. onBindViewHolder fills the row and installs
 * a timeline callback. That callback writes thumb and drag positions back into the item's
 * trimmedAudioInformation, which the adapter shares with whoever holds mAudioList, and
 * updateStartEndTime redraws labels and thumbs from that state. Every bound item needs a non-null
 * trimmedAudioInformation.
 */
package app.audiolist

import alyaanah.video_converter.mutevideo.R
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import selsatra.nightcode.timeline.audio.AudioTimelineView
import app.media.AudioInfo
import util.TimeFormatter
import java.util.ArrayList

/**
 * timelineDuration goes to every row's timeline, so all rows share one scale. mAudioList is public
 * and mutable, and any change to it needs the matching notify call or adapter positions stop
 * matching the list.
 */
internal class AudioListAdapter(
    context: Context,
    private val mOnAudioClickListener: AudioItemListener,
    private val timelineDuration: Long,
    val mAudioList: ArrayList<AudioInfo> = ArrayList()
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val handler = Handler(Looper.getMainLooper())

    override fun getItemCount(): Int {
        Log.d(TAG, "getItemCount: ${mAudioList.size}")

        return mAudioList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val audioHolder = holder as AudioViewHolder
        Log.d(TAG, "onBindViewHolder: $position")

        val eachAudio = mAudioList[position]

        audioHolder.titleView.text = eachAudio.getFileName()
        // Reads the four times once: the timeline bounds drive the labels and thumbs, and the
        // trimmed bounds only set the track length. Throws if trimmedAudioInformation is null.
        val audioTimeLineEndTime = eachAudio.trimmedAudioInformation!!.audioTimeLineEndTime
        val audioTimeLineStartTime = eachAudio.trimmedAudioInformation!!.audioTimeLineStartTime
        val trimmedAudioEndTime = eachAudio.trimmedAudioInformation!!.trimmedAudioEndTime
        val trimmedAudioStartTime = eachAudio.trimmedAudioInformation!!.trimmedAudioStartTime
        audioHolder.startTimeView.text =
            TimeFormatter.formatTime(eachAudio.trimmedAudioInformation!!.audioTimeLineStartTime)
        audioHolder.endTimeView.text =
            TimeFormatter.formatTime(eachAudio.trimmedAudioInformation!!.audioTimeLineEndTime)
        audioHolder.timelineView.timelineDuration = timelineDuration
        Log.d(TAG, "initAdapterright: $timelineDuration")

        // Track length is the trimmed span, so trimmed 2000 to 5000 gives 3000. Equal start and
        // end would give 0, and 1 is set instead, so the view never receives zero.
        val trackDuration =
            (trimmedAudioEndTime - trimmedAudioStartTime)
        if (trackDuration != 0L)
            audioHolder.timelineView.trackDuration = trackDuration
        else
            audioHolder.timelineView.trackDuration = 1

        // Thumbs are placed after both durations are set, the same order updateStartEndTime uses.
        audioHolder.timelineView.setLeftProgress(audioTimeLineStartTime)
        audioHolder.timelineView.setRightProgress(audioTimeLineEndTime)

        // Each bind replaces the previous callback, so a recycled row stops writing to its old
        // item. Each handler indexes mAudioList with the position passed to this bind and does not
        // read the holder's current position.
        audioHolder.timelineView.callback = object : AudioTimelineView.TimelineCallback {
            override fun onLeftThumbMoved(timeMs: Long) {
                // Only the start changes and the end keeps its stored value. updateStartEndTime
                // then redraws the labels and both thumbs from the stored values.
                val audioTimeLine = mAudioList[position].trimmedAudioInformation!!

                audioTimeLine.audioTimeLineStartTime = timeMs
                val eachAudio = mAudioList[position]

                updateStartEndTime(audioHolder, eachAudio)
            }


            override fun onRightThumbMoved(timeMs: Long) {
                val audioTimeLine = mAudioList[position].trimmedAudioInformation!!

                audioTimeLine.audioTimeLineEndTime = timeMs
                val eachAudio = mAudioList[position]

                updateStartEndTime(audioHolder, eachAudio)

            }

            // Dragging the range moves both bounds at once, then redraws the same way as the
            // single-thumb cases.
            override fun onRangeDragged(leftPosition: Long, rightPosition: Long) {
                Log.d(TAG, "onMoveTrack: left$leftPosition right$rightPosition")

                val audioTimeLine = mAudioList[position].trimmedAudioInformation!!

                audioTimeLine.audioTimeLineStartTime = leftPosition
                audioTimeLine.audioTimeLineEndTime = rightPosition
                val eachAudio = mAudioList[position]

                updateStartEndTime(audioHolder, eachAudio)

            }

            // On release the final range is stored but nothing is redrawn, so the labels keep what
            // the last drag update showed.
            override fun onRangeReleased(leftPosition: Long, rightPosition: Long) {
                Log.d(TAG, "onStopMoving: ")
                val audioTimeLine = mAudioList[position].trimmedAudioInformation!!

                audioTimeLine.audioTimeLineStartTime = leftPosition
                audioTimeLine.audioTimeLineEndTime = rightPosition
            }
        }
    }

    /**
     * Redraws a row only from the item's stored times, so it shows whatever the callbacks last
     * wrote. It recomputes track length with the same zero-to-1 rule as onBindViewHolder.
     */
    private fun updateStartEndTime(holder: AudioViewHolder, audio: AudioInfo)
    {
        val audioTimeLine = audio.trimmedAudioInformation!!
        val audioTimeLineEndTime = audioTimeLine.audioTimeLineEndTime
        val audioTimeLineStartTime = audioTimeLine.audioTimeLineStartTime
        val trimmedAudioEndTime = audioTimeLine.trimmedAudioEndTime
        val trimmedAudioStartTime = audioTimeLine.trimmedAudioStartTime

        val trackDuration =
            (trimmedAudioEndTime - trimmedAudioStartTime)
        if (trackDuration != 0L)
            holder.timelineView.trackDuration = trackDuration
        else
            holder.timelineView.trackDuration = 1

        holder.startTimeView.text = TimeFormatter.formatTime(audioTimeLineStartTime)
        holder.endTimeView.text = TimeFormatter.formatTime(audioTimeLineEndTime)

        Log.d(TAG, "updateStartEndTime: $audioTimeLineStartTime $audioTimeLineEndTime")

        holder.timelineView.setLeftProgress(audioTimeLineStartTime)
        holder.timelineView.setRightProgress(audioTimeLineEndTime)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val layoutInflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView attaches the row to the parent itself.
        val view = layoutInflater.inflate(R.layout.new_audio_edit_item, parent, false)
        val holder = AudioViewHolder(view)
        Log.d(TAG, "onCreateViewHolder: ")

        // Listeners are attached once per holder. The position is read at click time, so they
        // follow whatever item the holder is bound to now.
        // A holder without a position (its row just removed, not laid out again) ignores taps.
        view.setOnClickListener(View.OnClickListener {
            if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return@OnClickListener
            mOnAudioClickListener.onItemClick(
                mAudioList[holder.bindingAdapterPosition],
                holder.bindingAdapterPosition
            )
        })

        holder.editButton.setOnClickListener(View.OnClickListener {
            if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return@OnClickListener
            mOnAudioClickListener.onEditClick(
                mAudioList[holder.bindingAdapterPosition].trimmedAudioInformation!!
            )
        })

        holder.deleteButton.setOnClickListener(View.OnClickListener {
            if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return@OnClickListener
            mOnAudioClickListener.onDeleteClick(
                holder.bindingAdapterPosition,
                mAudioList[holder.bindingAdapterPosition]
            )
        })
        return holder
    }

    /**
     * Looks up each child view once per holder. The !! makes a layout that lacks any of these ids
     * fail when the holder is created, not when it is bound.
     */
    inner class AudioViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val titleView = itemView.findViewById<TextView>(R.id.tvTitle)!!
        val endTimeView = itemView.findViewById<TextView>(R.id.tvEndTime)!!
        val startTimeView = itemView.findViewById<TextView>(R.id.tvStartTime)!!
        var timelineView: AudioTimelineView = itemView.findViewById(R.id.timeline)!!
        var editButton: ImageView = itemView.findViewById(R.id.ivMusicEdit)!!
        val deleteButton: ImageView = itemView.findViewById(R.id.iv_delete)!!
    }

    companion object {
        private const val TAG = "AudioListAdapter"
    }
}

/** The file name, as onBindViewHolder reads it. */
private fun AudioInfo.getFileName(): String? = fileName
