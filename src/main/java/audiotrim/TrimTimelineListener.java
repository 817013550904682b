/*
 * Turns the dialog's timeline gestures into edits of its shared trimRange: each thumb or range
 * move writes the new times, refreshes the labels and recomputes the offsets that the dialog's
 * progress handler compares against playback. Moves pause playback first; a release instead seeks
 * to the new start and re-registers the progress listener. It works through the dialog's public
 * fields, so onCreateDialog must have set the player, trimRange and views before the timeline
 * calls back.
 */
package audiotrim;

import android.util.Log;
import android.view.View;

import selsatra.nightcode.timeline.audio.AudioTimelineView;

import util.TimeFormatter;

public class TrimTimelineListener implements AudioTimelineView.TimelineCallback {

    public final AudioTrimDialog fragment;

    public TrimTimelineListener(AudioTrimDialog fragment) {
        this.fragment = fragment;
    }


    //WHILE START SLIDER MOVES
    @Override
    public void onLeftThumbMoved(long progress) {

        // Pausing while a thumb moves keeps the progress loop from seeking back against a range
        // that is still changing.
        fragment.player.setPlayWhenReady(false);
        fragment.pauseButton.setVisibility(View.GONE);
        fragment.playButton.setVisibility(View.VISIBLE);


        fragment.trimRange.setTrimmedAudioStartTime(progress);
        fragment.updateTimeLabels();


        // Offsets sit on the same scale as the handler's playback fraction times 100.
        Float startOffset = TimeFormatter.toPercent(fragment.trimRange.getFileDuration(), progress);
        // The end thumb did not move, so its offset is kept as is.
        Float endOffset = fragment.trimRange.getEndOffset();
        AudioTrimDialog.updateTrimRange(fragment, startOffset, endOffset);



    }

    //WHILE END SLIDER MOVES
    @Override
    public void onRightThumbMoved(long progress) {

        fragment.player.setPlayWhenReady(false);
        fragment.pauseButton.setVisibility(View.GONE);
        fragment.playButton.setVisibility(View.VISIBLE);


        fragment.trimRange.setTrimmedAudioEndTime(progress);
        fragment.updateTimeLabels();



        // The start thumb did not move, so its offset is kept as is.
        Float startOffset = fragment.trimRange.getStartOffset();
        Float endOffset = TimeFormatter.toPercent(fragment.trimRange.getFileDuration(), progress);
        AudioTrimDialog.updateTrimRange(fragment, startOffset, endOffset);

    }


    // DURING DRAGGING AUDIO CLIP
    @Override
    public void onRangeDragged(long startProgress, long endProgress) {

        fragment.player.setPlayWhenReady(false);
        fragment.pauseButton.setVisibility(View.GONE);
        fragment.playButton.setVisibility(View.VISIBLE);

        // Dragging moves both ends together, so both times and both offsets are rewritten.
        fragment.trimRange.setTrimmedAudioStartTime(startProgress);
        fragment.trimRange.setTrimmedAudioEndTime(endProgress);

        fragment.updateTimeLabels();


        Float startOffset = TimeFormatter.toPercent(fragment.trimRange.getFileDuration(), startProgress);
        Float endOffset = TimeFormatter.toPercent(fragment.trimRange.getFileDuration(), endProgress);
        AudioTrimDialog.updateTrimRange(fragment, startOffset, endOffset);

    }



    // WHEN RELEASE TOUCH FROM AUDIO CLIP
    @Override
    public void onRangeReleased(long finalStartProgress, long finalEndProgress) {


        Log.d("TAG", "onStopMoving: ");
        // Update trimRange values with the final stopped positions
        fragment.trimRange.setTrimmedAudioStartTime(finalStartProgress);
        fragment.trimRange.setTrimmedAudioEndTime(finalEndProgress);
        // The final start is in milliseconds, the same unit the dialog gives the timeline, so
        // seekTo accepts it directly.
        fragment.player.seekTo(fragment.player.getCurrentMediaItemIndex(), finalStartProgress);
        fragment.updateTimeLabels();


        Float startOffset = TimeFormatter.toPercent(fragment.trimRange.getFileDuration(), finalStartProgress);
        Float endOffset = TimeFormatter.toPercent(fragment.trimRange.getFileDuration(), finalEndProgress);
        AudioTrimDialog.updateTrimRange(fragment, startOffset, endOffset);

        // Replacing the listener keeps one attached; when playing starts again after the seek, it
        // restarts the progress loop.
        fragment.registerPlayerListener();

    }



}
