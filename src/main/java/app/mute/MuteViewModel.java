/*
 * Receives MuteService's progress and result callbacks and turns them into LiveData for the
 * screen. onProgress updates the percent and the progress text together. Success stores the output
 * info and then moves the state to Completed. The other ending sets Cancelled or Failed according
 * to the flag.
 */
package app.mute;

import android.app.Application;
import android.text.format.Formatter;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.media.OutputInfo;
import app.media.ProcessingInfo;
import com.example.mutevideo.services.MuteService;
import state.ProcessingState;

/**
 * State of the processing screen, fed by the bound MuteService: the percentage done, the "timeMs
 * size" progress text and how the job ended.
 */
public final class MuteViewModel extends AndroidViewModel implements MuteService.ProcessListener {

    public MuteService muteService;
    public OutputInfo info;
    public final MutableLiveData<Long> percent = new MutableLiveData<>();
    public final MutableLiveData<String> progress = new MutableLiveData<>();
    public final MutableLiveData<ProcessingState> state = new MutableLiveData<>();

    public MuteViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Uses the application context rather than a screen's, so it can be called after the screen is
     * gone.
     */
    public CharSequence formatSize(long size) {
        return Formatter.formatFileSize(getApplication(), size);
    }

    /**
     * Every callback here uses setValue, so each must arrive on the main thread. LiveData throws
     * if setValue is called from another thread.
     */
    @Override
    public void onProgress(long progressPercent, @NonNull String statistics) {
        percent.setValue(progressPercent);
        progress.setValue(statistics);
    }

    @Override
    public void onProcessSuccess(@NonNull ProcessingInfo processingInfo, @NonNull String logs) {
        // info is set before the state changes, so an observer reacting to Completed already sees
        // the output info.
        info = processingInfo.getOutputInfo();
        state.setValue(ProcessingState.Completed.INSTANCE);
    }

    @Override
    public void onProcessUpdated(@NonNull ProcessingInfo processingInfo, @NonNull String logs, boolean cancelled) {
        // The ProcessingInfo is not kept here, so info keeps its earlier value for cancelled and
        // failed jobs.
        state.setValue(cancelled ? ProcessingState.Cancelled.INSTANCE : ProcessingState.Failed.INSTANCE);
    }
}
