package audiotrim;

import android.app.Dialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import selsatra.nightcode.timeline.audio.AudioTimelineView;

import audioinfo.TrimmedAudioInformation;

import basedialog.BaseDialogFragment;

import com.example.mutevideo.utils.Event;

import util.TimeFormatter;

import repository.ListRepository;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import filter.ClipTimePicker;
import filter.ClipTimePickerDark;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;

import org.greenrobot.eventbus.EventBus;

/* The shrunk build's ExoPlayer and EventBus names; the code below uses the libraries' own, and
   only the forwarders kept in a comment in registerPlayerListener still name these.
import o6.r_2;

import oa.c_2;

import p4.h1_2;
import p4.i0_2;
import p4.j0_2;
import p4.l1_2;
import p4.m1_2;
import p4.m_2;
import p4.q_2;
import p4.s0_2;
import p4.u0_2;
import p4.v0_2;
import p4.w0_2;
import p4.x0_2;

import q5.p0_2;
*/

/**
 * Dialog for picking the start and end of one audio file. Close posts the range with save false,
 * and done posts it with save true. Both post the same trimRange object, edited in place, so close
 * still carries any changes made.
 */
public class AudioTrimDialog extends BaseDialogFragment implements ClipTimePickerDark.TimeListener {


    public TextView startTimeView;
    public TextView endTimeView;
    public ImageView playButton;
    public ImageView pauseButton;
    public ImageButton doneButton;
    public ImageButton closeButton;
    public TextView titleView;
    public Uri mediaUri;
    public ExoPlayer player;
    public MediaItem mediaItem;
    public ListRepository repository;

    public EventBus eventBus;

    @Override
    public int getTheme() {return alyaanah.video_converter.mutevideo.R.style.CustomDialogTheme;}

    /**
     * Start and end times are in ms; onTimeSelected stores timeInMs directly. The start and end
     * offsets are percents of the file duration, 0 to 100 for times inside the file.
     */
    public TrimmedAudioInformation trimRange;
    public Event pickerEvent;
    public AudioTimelineView timelineView;







    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // The trim data can only come from the arguments, so without them the dialog cannot be
        // built.
        if (getArguments() == null) {
            throw new IllegalStateException("arguments mustn't be null");
        }

        final Dialog dialog = new Dialog(requireContext(), alyaanah.video_converter.mutevideo.R.style.MyDialogTheme);

        // Back press and outside touches cannot close it. The only exits are close and done, and
        // both post a result.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        dialog.setContentView(alyaanah.video_converter.mutevideo.R.layout.layout_audio_trim_dialog);

        startTimeView = dialog.findViewById(alyaanah.video_converter.mutevideo.R.id.tvStartTime);
        endTimeView = dialog.findViewById(alyaanah.video_converter.mutevideo.R.id.tvEndTime);
        closeButton = dialog.findViewById(alyaanah.video_converter.mutevideo.R.id.ibClose);
        doneButton = dialog.findViewById(alyaanah.video_converter.mutevideo.R.id.ibDone);
        playButton = dialog.findViewById(alyaanah.video_converter.mutevideo.R.id.playerButton);
        pauseButton = dialog.findViewById(alyaanah.video_converter.mutevideo.R.id.pauseButton);
        titleView = dialog.findViewById(alyaanah.video_converter.mutevideo.R.id.tvTitle);
        timelineView = dialog.findViewById(alyaanah.video_converter.mutevideo.R.id.timeline);


        bindClickListener(closeButton, Event.ON_CLOSE_CLICKED);
        bindClickListener(doneButton, Event.ON_DONE_CLICKED);
        bindClickListener(startTimeView, Event.ON_START_TIME_PICKER_CLICKED);
        bindClickListener(endTimeView, Event.ON_END_TIME_PICKER_CLICKED);
        bindClickListener(playButton, Event.ON_AUDIO_PLAY_BUTTON_CLICKED);
        bindClickListener(pauseButton, Event.ON_AUDIO_PAUSE_BUTTON_CLICKED);


        // If "arg_content" is missing this is null, and the log line below throws.
        trimRange = (TrimmedAudioInformation) getArguments().getSerializable("arg_content");
        Log.d("TAG", "setInitialData: " + trimRange.getEachAudioUri());

        // Both durations are set to the full file length before the handles are placed at the
        // stored start and end.
        timelineView.setTimelineDuration(trimRange.getFileDuration());
        timelineView.setTrackDuration(trimRange.getFileDuration());


        Log.d("TAG", "setInitialData: " + trimRange.getFileName());
        titleView.setText(trimRange.getFileName());
        updateTimeLabels();
        timelineView.setLeftProgress(trimRange.getTrimmedAudioStartTime());
        timelineView.setRightProgress(trimRange.getTrimmedAudioEndTime());

        mediaUri = Uri.parse(trimRange.getEachAudioUri());


        ExoPlayer.Builder builder = new ExoPlayer.Builder(this.getActivity());
        player = builder.build();


        //  Creates the media item from the audio uri.
        mediaItem = MediaItem.fromUri(mediaUri);

        // The dialog opens paused, so only the play button shows.
        playButton.setVisibility(View.VISIBLE);
        pauseButton.setVisibility(View.GONE);

        // Prepare the player.
        Objects.requireNonNull(player).setMediaItems(Collections.singletonList(mediaItem), true);
        // The host activity is added as a player listener. Any activity not of that listener type
        // fails this cast.
        ExoPlayer playerControls = player;
        Player.Listener activity = (Player.Listener) getActivity();
        playerControls.addListener(activity);

        player.prepare();
        // Polling of the position starts only when this listener sees playback begin.
        registerPlayerListener();

        timelineView.setCallback(new TrimTimelineListener(this));

        // A time picker restored with the dialog (after a restart) gets its listener back, and the
        // end it edits from its "time" argument.
        for (Fragment restored : getChildFragmentManager().getFragments()) {
            if (restored instanceof ClipTimePicker) {
                ((ClipTimePicker) restored).listener = time -> onTimeSelected(time);
                pickerEvent = restored.requireArguments().getBoolean("time") ? Event.ON_START_TIME_PICKER_CLICKED : Event.ON_END_TIME_PICKER_CLICKED;
            }
        }

        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Close and done post their results through this bus.
        eventBus = EventBus.getDefault();
        // Supplies this dialog's tag for the result event.
        repository = new ListRepository(requireActivity().getSupportFragmentManager());

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Drops any queued tick, so the polling loop cannot run after dismissal.
        progressHandler.removeCallbacksAndMessages(null);
        player.setPlayWhenReady(false);
        // Each opening builds its own player, so it goes with the dialog.
        player.release();

    }

    @Override
    public void onPause() {
        super.onPause();
        player.setPlayWhenReady(false);
        pauseButton.setVisibility(View.GONE);
        playButton.setVisibility(View.VISIBLE);

    }

    /**
     * Polls the position on the main thread about every 16 ms. Each tick schedules the next one.
     * After a seek back the tick returns without rescheduling, so the loop stops until a new
     * message is sent.
     */
    public Handler progressHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);


            long currentPosition = player.getCurrentPosition();
            // A fraction of the whole file. For example, 30000 ms into a 120000 ms file gives
            // 0.25, which is compared as 25 against the percent offsets.
            float progress = (float) currentPosition / ((float) trimRange.getFileDuration());


            Log.d("TAG", "handleprogress: "  + currentPosition);
            Log.d("TAG", "handleProgressoffset: "  + trimRange.getStartOffset() + " " + trimRange.getEndOffset());


            if(trimRange!=null && player!=null){

                // Once playback leaves the trimmed range, seek back to its start.
                if(trimRange.getEndOffset()<(progress * 100) || trimRange.getStartOffset()>(progress * 100)){

                    // Converts the start percent back to ms: 25% of 120000 is 30000. Truncation
                    // could land just below the start and count as out of range again, so 1 ms is
                    // added.
                    float startFraction = trimRange.getStartOffset()/100;
                    float startMs = trimRange.getFileDuration() *  startFraction;
                    long time = (long)startMs;
                    time++;
                    player.seekTo(time);
                    return;

                }
            }
            // 16 ms is about one frame at 60 Hz.
            sendEmptyMessageDelayed(0, 16);
  }
    };

    /** The listener registerPlayerListener added last; a new one replaces it. */
    public Player.Listener progressListener;

    /**
     * Each call builds a new listener. Only its playing-state callback does anything of its own.
     */
    public void registerPlayerListener(){

        Log.d("TAG", "initProgressListener: ");

        Player.Listener listener = new Player.Listener() {
            @Override
            public void onIsPlayingChanged(boolean isPlaying) {

                if(isPlaying){
                    // Once started, the loop keeps going even after a pause, until it seeks back
                    // or the dialog is dismissed.
                    // A seek rebuffers, so playing starts again here and restarts the loop. A
                    // queued tick is dropped first, so only one loop runs.
                    progressHandler.removeMessages(0);
                    progressHandler.sendEmptyMessage(0);

                }
            }

            // The remaining callbacks forward to the listener's default implementations.
            /* Player.Listener's own default methods do this now; the shrunk build's forwarders are kept as they were:
            @Override
            public void e(boolean flag) {
                x0_2.u(this, flag);
            }

            @Override
            public void B(boolean flag) {
                x0_2.t(this, flag);
            }

            @Override
            public void F(m1_2 data) {
                x0_2.x(this, data);
            }

            @Override
            public void G(j0_2 data) {
                x0_2.i(this, data);
            }

            @Override
            public void H(int value, boolean flag) {
                x0_2.d(this, value, flag);
            }

            @Override
            public void I(boolean flag, int value) {
                w0_2.m(this, flag, value);
            }

            @Override
            public void N(int value) {
                x0_2.s(this, value);
            }

            @Override
            public void O(m_2 data) {
                x0_2.c(this, data);
            }

            @Override
            public void P(v0_2.f_2 previous, v0_2.f_2 current, int value) {
                x0_2.q(this, previous, current, value);
            }

            @Override
            public void V(v0_2 source, v0_2.d_2 data) {
                x0_2.e(this, source, data);
            }

            @Override
            public void Z(boolean flag, int value) {
                x0_2.k(this, flag, value);
            }

            @Override
            public void a() {
                w0_2.q(this);
            }

            @Override
            public void a0(u0_2 data) {
                x0_2.l(this, data);
            }

            @Override
            public void b(h5.a_2 data) {
                x0_2.j(this, data);
            }

            @Override
            public void c(r_2 data) {
                x0_2.y(this, data);
            }

            @Override
            public void d() {
                x0_2.r(this);
            }

            @Override
            public void e0(int first, int second) {
                x0_2.v(this, first, second);
            }

            @Override
            public void f(List list) {
                x0_2.b(this, list);
            }

            @Override
            public void g(int value) {
                x0_2.n(this, value);
            }

            @Override
            public void i(i0_2 item, int value) {
                x0_2.h(this, item, value);
            }

            @Override
            public void k(boolean flag) {
                w0_2.e(this, flag);
            }

            @Override
            public void m(int value) {
                w0_2.n(this, value);
            }

            @Override
            public void p(boolean flag) {
                x0_2.f(this, flag);
            }

            @Override
            public void q(v0_2.b_2 data) {
                x0_2.a(this, data);
            }

            @Override
            public void r(s0_2 error) {
                x0_2.p(this, error);
            }

            @Override
            public void t(l1_2 data, int value) {
                x0_2.w(this, data, value);
            }

            @Override
            public void u(float value) {
                x0_2.z(this, value);
            }

            @Override
            public void v(s0_2 error) {
                x0_2.o(this, error);
            }

            @Override
            public void x(int value) {
                x0_2.m(this, value);
            }

            @Override
            public void y(p0_2 data, k6.k_2 selection) {
                w0_2.t(this, data, selection);
            }
            */
        };

        if (progressListener != null) {
            player.removeListener(progressListener);
        }
        progressListener = listener;
        player.addListener(listener);
    }


    /**
     * The click is routed by the event the view was bound with.
     */
    public final void bindClickListener(View view, Event event) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (event) {
                    case ON_START_TIME_PICKER_CLICKED:
                    case ON_END_TIME_PICKER_CLICKED:
                        // Remembered so onTimeSelected knows which end the picked time sets.
                        pickerEvent = event;
                        ClipTimePicker clipTimePicker = new ClipTimePicker();
                        clipTimePicker.listener = time -> onTimeSelected(time);
                        clipTimePicker.setCancelable(false);
                        Bundle bundle = new Bundle();
                        // The picker gets both current ends and the file length, all in ms. "time"
                        // is true when the start is being edited.
                        bundle.putLong("startDur", trimRange.getTrimmedAudioStartTime());
                        bundle.putLong("endDur", trimRange.getTrimmedAudioEndTime());
                        bundle.putLong("mediaFile", trimRange.getFileDuration());
                        bundle.putBoolean("time", Event.ON_START_TIME_PICKER_CLICKED.equals(event));
                        clipTimePicker.setArguments(bundle);

                        clipTimePicker.show(getChildFragmentManager(), clipTimePicker.getTag());
                        break;

                    case ON_AUDIO_PLAY_BUTTON_CLICKED:

                        player.setPlayWhenReady(true);
                        playButton.setVisibility(View.GONE);
                        pauseButton.setVisibility(View.VISIBLE);

                        break;

                    case ON_AUDIO_PAUSE_BUTTON_CLICKED:

                        player.setPlayWhenReady(false);
                        pauseButton.setVisibility(View.GONE);
                        playButton.setVisibility(View.VISIBLE);

                        break;


                    case ON_CLOSE_CLICKED:
                        Boolean save = false;
                        // The dialog is dismissed before its result is posted.
                        AudioTrimDialog.this.dismiss();
                        eventBus.post(new TrimResultEvent(repository.getTag(AudioTrimDialog.this), trimRange, save));
                        break;

                    case ON_DONE_CLICKED:
                        Boolean save2 = true;
                        AudioTrimDialog.this.dismiss();
                        eventBus.post(new TrimResultEvent(repository.getTag(AudioTrimDialog.this), trimRange, save2));
                        break;
                }
            }
        });
    }




    public void updateTimeLabels(){
        startTimeView.setText(TimeFormatter.formatTime(trimRange.getTrimmedAudioStartTime()));
        endTimeView.setText(TimeFormatter.formatTime(trimRange.getTrimmedAudioEndTime()));
    }

    @Override
    public void onTimeSelected(long timeInMs) {
        // Only the picker clicks set pickerEvent. If it is null, this switch throws.
        switch (pickerEvent) {

            case ON_START_TIME_PICKER_CLICKED:
                trimRange.setTrimmedAudioStartTime(timeInMs);
                break;

            case ON_END_TIME_PICKER_CLICKED:
                trimRange.setTrimmedAudioEndTime(timeInMs);
                break;

        }

        startTimeView.setText(TimeFormatter.formatTime(trimRange.getTrimmedAudioStartTime()));
        endTimeView.setText(TimeFormatter.formatTime(trimRange.getTrimmedAudioEndTime()));

        Log.d("TAG", "updateOnRightPickerTouch: " + trimRange.getFileDuration());
        timelineView.setTimelineDuration(trimRange.getFileDuration());
        timelineView.setTrackDuration(trimRange.getFileDuration());

        // Both offsets are recomputed so the seek-back check follows the newly picked range.
        Float startOffset = TimeFormatter.toPercent(trimRange.getFileDuration(), trimRange.getTrimmedAudioStartTime());
        Float endOffset = TimeFormatter.toPercent(trimRange.getFileDuration(), trimRange.getTrimmedAudioEndTime());

        updateTrimRange(this, startOffset, endOffset);

        registerPlayerListener();


        updateTimeLabels();
        // Moves the handles to match the picked times.
        timelineView.setLeftProgress(trimRange.getTrimmedAudioStartTime());
        timelineView.setRightProgress(trimRange.getTrimmedAudioEndTime());

    }

    /**
     * Writes both offsets together; handleMessage reads them to keep playback inside the range.
     */
    public static void updateTrimRange(AudioTrimDialog audioTrimDialog, Float startOffset, Float endOffset) {
        audioTrimDialog.trimRange.setStartOffset(startOffset);
        audioTrimDialog.trimRange.setEndOffset(endOffset);
    }

}
