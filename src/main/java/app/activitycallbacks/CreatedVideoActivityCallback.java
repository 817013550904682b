/*
 * Handles results for the created-video screen. As an activity-result callback it takes a picked
 * audio Uri and starts resolving its file path on a background thread. As a LiveData observer it
 * reacts to a start time, an end time, a total duration or a timeline-ready flag, depending on the
 * mode fixed at construction. Start and end updates write into the screen's view model, refresh
 * the time labels, seek the player and, once the timeline exists, push both handle positions to
 * it. The timeline-ready branch builds the timeline view and audio list and sets
 * timelineInitialized, which gates those later timeline pushes.
 */
package app.activitycallbacks;

import alyaanah.video_converter.mutevideo.R;

import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.audiolist.AudioListAdapter;
import app.filepicker.FilePathTask;
import com.example.mutevideo.activity.createdvideoscreen.AudioItems;
import com.example.mutevideo.activity.createdvideoscreen.CreatedVideoScreenActivity;
import util.TimeFormatter;
import com.google.android.exoplayer2.ExoPlayer;
import timeline.DimensionUtils;
import timeline.TimelineView;
import app.collections.ResultHolder;
import regex.RegexMatcher;

/**
 * onActivityResult ignores mode, but onChanged branches on it, so each observer's value type must
 * match its mode: Long for modes 0 to 2, Boolean for any other value.
 */
public final class CreatedVideoActivityCallback implements Observer, ActivityResultCallback {
    /**
     * Selects the onChanged branch: 0 start time, 1 end time, 2 total duration, any other value
     * the timeline-ready flag.
     */
    public final int mode;
    /**
     * Every branch reads and writes this screen's view model, player, binding and timeline fields;
     * the Intrinsics checks throw if it is null.
     */
    public final CreatedVideoScreenActivity activity;

    /**
     * Result of a content picker; obj may be null when nothing was chosen, and then only the final
     * log line runs.
     */
    @Override
    public final void onActivityResult(Object obj) {
        CreatedVideoScreenActivity createdVideoScreenActivity = this.activity;
        Uri uri = (Uri) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(createdVideoScreenActivity, "this$0");
        if (uri != null) {
            // The Uri and the listener are stored on the activity before the thread starts, so
            // both are in place before the task can run.
            createdVideoScreenActivity.selectedAudioUri = uri;
            AudioFileSelectCallback backgroundListener = new AudioFileSelectCallback(createdVideoScreenActivity);
            createdVideoScreenActivity.fileSelectCallback = backgroundListener;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(createdVideoScreenActivity, "context");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(uri, "uri");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(backgroundListener, "backgroundThreadListener");
            Log.d("TAG", "getFilePath: ");
            // The holder is handed to FilePathTask together with a matcher for content URIs under
            // the Google Docs storage document authority; this method never waits for the thread
            // or reads the holder afterwards.
            ResultHolder<String> resultHolder = new ResultHolder<>();
            resultHolder.value = "";
            // Resolve the file path on a background thread
            new Thread(new FilePathTask(uri, new RegexMatcher("content://com.google.android.apps.docs.storage/document/.*"), createdVideoScreenActivity, resultHolder, backgroundListener)).start();
        }
        Log.d("CreatedVideoScreenActiv", "uriresult: ");
    }

    /**
     * The casts assume the LiveData value type for this mode; a null Long fails at
     * checkNotNullExpressionValue with an exception before anything is written.
     */
    @Override
    public final void onChanged(Object obj) {
        switch (this.mode) {
            case 0:
                CreatedVideoScreenActivity createdVideoScreenActivity = this.activity;
                Long startMs = (Long) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(createdVideoScreenActivity, "this$0");
                // Each nested null check on viewModel, exoPlayer, timelineView, uri or audioList
                // ends in throwUninitializedPropertyAccessException, which always throws, so the
                // throw null after it is never reached; a field read before it is set aborts the
                // rest of the update.
                CreateVideoViewModel createVideoViewModel = createdVideoScreenActivity.viewModel;
                if (createVideoViewModel != null) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(startMs, "it");
                    // startTime is written before getSelectedDuration is read, so the duration
                    // label is computed after the new start is stored; a null selected duration
                    // sets null text.
                    createVideoViewModel.startTime = startMs.longValue();
                    Log.d("CreatedVideoScreenActiv", kotlin.jvm.internal.Intrinsics.stringPlus("initstart: ", startMs));
                    TextView durationText = createdVideoScreenActivity.getBinding().durationText;
                    CreateVideoViewModel createVideoViewModel1 = createdVideoScreenActivity.viewModel;
                    if (createVideoViewModel1 != null) {
                        Number selectedDuration = createVideoViewModel1.getSelectedDuration();
                        durationText.setText(selectedDuration == null ? null : TimeFormatter.formatDuration(selectedDuration.longValue()));
                        ExoPlayer player = createdVideoScreenActivity.exoPlayer;
                        if (player != null) {
                            // The preview is moved to the new start, in milliseconds, before the
                            // start label is updated.
                            player.seekTo(startMs.longValue());
                            createdVideoScreenActivity.getBinding().startTimeText.setText(TimeFormatter.formatTime(startMs.longValue()));
                            CreateVideoViewModel createVideoViewModel2 = createdVideoScreenActivity.viewModel;
                            if (createVideoViewModel2 != null) {
                                // leftPosition must be set before the timeline check below,
                                // because the progress computation reads it from the view model.
                                createVideoViewModel2.leftPosition = startMs.longValue();
                                // Until the Boolean branch has built the timeline this flag is
                                // false, and the branch returns after updating labels, player and
                                // leftPosition.
                                if (createdVideoScreenActivity.timelineInitialized) {
                                    CreateVideoViewModel createVideoViewModel3 = createdVideoScreenActivity.viewModel;
                                    if (createVideoViewModel3 != null) {
                                        // Both handles are recomputed from totalDuration, not only
                                        // the moved one, so updateTimelineProgress always receives
                                        // current left and right values from
                                        // TimeFormatter.toProgress.
                                        float leftProgress = TimeFormatter.toProgress(createVideoViewModel3.totalDuration, createVideoViewModel3.leftPosition);
                                        CreateVideoViewModel createVideoViewModel4 = createdVideoScreenActivity.viewModel;
                                        if (createVideoViewModel4 != null) {
                                            createdVideoScreenActivity.updateTimelineProgress(leftProgress, TimeFormatter.toProgress(createVideoViewModel4.totalDuration, createVideoViewModel4.rightPosition));
                                            return;
                                        }
                                    }
                                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                    throw null;
                                }
                                return;
                            }
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            throw null;
                        }
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("exoPlayer");
                        throw null;
                    }
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            // The end-time branch mirrors the start branch but writes endTime and rightPosition
            // and labels endTimeText.
            case 1:
                CreatedVideoScreenActivity createdVideoScreenActivity2 = this.activity;
                Long endMs = (Long) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(createdVideoScreenActivity2, "this$0");
                CreateVideoViewModel createVideoViewModel5 = createdVideoScreenActivity2.viewModel;
                if (createVideoViewModel5 != null) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(endMs, "it");
                    createVideoViewModel5.endTime = endMs.longValue();
                    TextView durationText2 = createdVideoScreenActivity2.getBinding().durationText;
                    CreateVideoViewModel createVideoViewModel51 = createdVideoScreenActivity2.viewModel;
                    if (createVideoViewModel51 != null) {
                        Number selectedDuration2 = createVideoViewModel51.getSelectedDuration();
                        durationText2.setText(selectedDuration2 == null ? null : TimeFormatter.formatDuration(selectedDuration2.longValue()));
                        createdVideoScreenActivity2.getBinding().endTimeText.setText(TimeFormatter.formatTime(endMs.longValue()));
                        ExoPlayer player2 = createdVideoScreenActivity2.exoPlayer;
                        if (player2 != null) {
                            CreateVideoViewModel createVideoViewModel52 = createdVideoScreenActivity2.viewModel;
                            if (createVideoViewModel52 != null) {
                                // The player seeks to the selection start, not the new end, so
                                // after the end handle moves playback restarts from the beginning
                                // of the range.
                                Number startPosition = (Long) createVideoViewModel52.getStartPosition().getValue();
                                // For example, with no startPosition value yet the null becomes 0
                                // and seekTo(0) runs; with 2500 stored it runs seekTo(2500).
                                long seekPosition = (startPosition == null ? Long.valueOf(0L) : startPosition).longValue();
                                player2.seekTo(seekPosition);
                                CreateVideoViewModel createVideoViewModel6 = createdVideoScreenActivity2.viewModel;
                                if (createVideoViewModel6 != null) {
                                    // rightPosition is written after the seek but before the
                                    // timeline check that reads it.
                                    createVideoViewModel6.rightPosition = endMs.longValue();
                                    Log.d("CreatedVideoScreenActiv", kotlin.jvm.internal.Intrinsics.stringPlus("initrightDur: ", endMs));
                                    if (createdVideoScreenActivity2.timelineInitialized) {
                                        CreateVideoViewModel createVideoViewModel7 = createdVideoScreenActivity2.viewModel;
                                        if (createVideoViewModel7 != null) {
                                            float leftProgress = TimeFormatter.toProgress(createVideoViewModel7.totalDuration, createVideoViewModel7.leftPosition);
                                            CreateVideoViewModel createVideoViewModel8 = createdVideoScreenActivity2.viewModel;
                                            if (createVideoViewModel8 != null) {
                                                createdVideoScreenActivity2.updateTimelineProgress(leftProgress, TimeFormatter.toProgress(createVideoViewModel8.totalDuration, createVideoViewModel8.rightPosition));
                                                return;
                                            }
                                        }
                                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                        throw null;
                                    }
                                    return;
                                }
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                throw null;
                            }
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            throw null;
                        }
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("exoPlayer");
                        throw null;
                    }
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            // The total-duration branch only validates and logs: longValue() is called and its
            // result discarded, and nothing is stored on the view model.
            case 2:
                CreatedVideoScreenActivity createdVideoScreenActivity3 = this.activity;
                Long totalMs = (Long) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(createdVideoScreenActivity3, "this$0");
                CreateVideoViewModel createVideoViewModel9 = createdVideoScreenActivity3.viewModel;
                if (createVideoViewModel9 != null) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(totalMs, "it");
                    totalMs.longValue();
                    Log.d("CreatedVideoScreenActiv", kotlin.jvm.internal.Intrinsics.stringPlus("totalDur: ", totalMs));
                    return;
                }
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            // areEqual treats null as unequal to TRUE, so a null or FALSE value skips all setup
            // and returns at the end.
            default:
                CreatedVideoScreenActivity createdVideoScreenActivity4 = this.activity;
                Boolean bool = (Boolean) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(createdVideoScreenActivity4, "this$0");
                if (kotlin.jvm.internal.Intrinsics.areEqual(bool, Boolean.TRUE)) {
                    FrameLayout frameLayout = createdVideoScreenActivity4.getBinding().timelineContainer;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(frameLayout, "binding.timelineContainer");
                    CreateVideoViewModel createVideoViewModel10 = createdVideoScreenActivity4.viewModel;
                    if (createVideoViewModel10 != null) {
                        Log.d("CreatedVideoScreenActiv", kotlin.jvm.internal.Intrinsics.stringPlus("setupTimeLine: ", Long.valueOf(createVideoViewModel10.totalDuration)));
                        TimelineView timelineView = createdVideoScreenActivity4.timelineView;
                        if (timelineView != null) {
                            timelineView.setMinProgressDiff(1.0E-11f);
                            TimelineView timelineView2 = createdVideoScreenActivity4.timelineView;
                            if (timelineView2 != null) {
                                timelineView2.setTimelineHeight(DimensionUtils.dpToPx(50.0f));
                                // The container is cleared first, so a repeated TRUE leaves a
                                // single timeline in it, and the same view can be added again
                                // because Android throws IllegalStateException when adding a view
                                // that still has a parent.
                                frameLayout.removeAllViews();
                                frameLayout.addView(timelineView2);
                                TimelineView timelineView3 = createdVideoScreenActivity4.timelineView;
                                if (timelineView3 != null) {
                                    timelineView3.setClipToOutline(true);
                                    CreateVideoViewModel createVideoViewModel11 = createdVideoScreenActivity4.viewModel;
                                    if (createVideoViewModel11 != null) {
                                        // timelineRange is read from the view model once, at setup
                                        // time.
                                        createdVideoScreenActivity4.timelineRange = createVideoViewModel11.getTimelineRange();
                                        TimelineView timelineView4 = createdVideoScreenActivity4.timelineView;
                                        if (timelineView4 != null) {
                                            timelineView4.setBackgroundResource(R.drawable.timeline_background);
                                            TimelineView timelineView5 = createdVideoScreenActivity4.timelineView;
                                            if (timelineView5 != null) {
                                                // TimelineChangeListener is bound to this activity
                                                // and becomes the timeline's delegate before the
                                                // video path is given.
                                                timelineView5.setDelegate(new TimelineChangeListener(createdVideoScreenActivity4));
                                                TimelineView timelineView6 = createdVideoScreenActivity4.timelineView;
                                                if (timelineView6 != null) {
                                                    Uri uri = createdVideoScreenActivity4.uri;
                                                    if (uri != null) {
                                                        // activity.uri must already be set; otherwise the
                                                        // exception fires before timelineInitialized is
                                                        // raised.
                                                        timelineView6.setVideoPath(uri);
                                                        // The flag is raised after the delegate and video
                                                        // path are set, so modes 0 and 1 push progress only
                                                        // to a configured timeline; it is set before the
                                                        // audio list is built, so a failure below leaves it
                                                        // true.
                                                        createdVideoScreenActivity4.timelineInitialized = true;
                                                        // The audio list is looked up by id, stored on the
                                                        // activity and given a vertical, non-reversed
                                                        // layout.
                                                        View view = createdVideoScreenActivity4.findViewById(R.id.audio_list_recyclerview);
                                                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.audio_list_recyclerview)");
                                                        RecyclerView recyclerView = (RecyclerView) view;
                                                        createdVideoScreenActivity4.audioList = recyclerView;
                                                        recyclerView.setLayoutManager(new LinearLayoutManager(createdVideoScreenActivity4, LinearLayoutManager.VERTICAL, false));
                                                        AudioItems audioItems = (AudioItems) createdVideoScreenActivity4.audioItemsDelegate.getValue();
                                                        CreateVideoViewModel createVideoViewModel12 = createdVideoScreenActivity4.viewModel;
                                                        if (createVideoViewModel12 != null) {
                                                            long totalDuration = createVideoViewModel12.totalDuration;
                                                            AudioListAdapter audioListAdapter;
                                                            // The adapter receives the AudioItems from
                                                            // audioItemsDelegate, the video's totalDuration and
                                                            // a new empty list, and is stored on the activity
                                                            // before being attached.
                                                            createdVideoScreenActivity4.audioListAdapter = audioListAdapter = new AudioListAdapter(createdVideoScreenActivity4, audioItems, totalDuration, new java.util.ArrayList<>());
                                                            RecyclerView audioList = createdVideoScreenActivity4.audioList;
                                                            if (audioList != null) {
                                                                audioList.setAdapter(audioListAdapter);
                                                                return;
                                                            }
                                                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("audioList");
                                                            throw null;
                                                        }
                                                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                                        throw null;
                                                    }
                                                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("uri");
                                                    throw null;
                                                }
                                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("timelineView");
                                                throw null;
                                            }
                                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("timelineView");
                                            throw null;
                                        }
                                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("timelineView");
                                        throw null;
                                    }
                                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                    throw null;
                                }
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("timelineView");
                                throw null;
                            }
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("timelineView");
                            throw null;
                        }
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("timelineView");
                        throw null;
                    }
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                return;
        }
    }

    /**
     * mode picks the onChanged branch, and the activity is kept for every callback.
     */
    public CreatedVideoActivityCallback(CreatedVideoScreenActivity createdVideoScreenActivity, int mode) {
        this.mode = mode;
        this.activity = createdVideoScreenActivity;
    }
}
