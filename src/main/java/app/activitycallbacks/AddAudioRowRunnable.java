/*
 * Applies a parsed audio result to the screen that lists added audio. It hides the audio progress
 * view, stores the result in the shared holder, and then either shows an error toast or appends a
 * new row. A valid result gets a fresh object id and a trim record built from the video length and
 * the file duration. It then goes at the end of the adapter's list, and the adapter is told of
 * that one inserted item.
 */
package app.activitycallbacks;

import android.view.View;
import android.widget.Toast;

import com.example.mutevideo.activity.createdvideoscreen.CreatedVideoScreenActivity;

import app.collections.ResultHolder;
import app.media.AudioInfo;
import audioinfo.TrimmedAudioInformation;

/**
 * What ParsedAudioCallback posts: hides the audio progress and
 * adds the parsed audio as a row, its whole length used and placed over the whole video.
 */
public final class AddAudioRowRunnable implements Runnable {
    /**
     * A plain static, so every instance shares it and ids rise from 1 for the life of the process.
     * Ids stay distinct only while each run happens on one thread.
     */
    private static int nextObjectId = 1;

    public final CreatedVideoScreenActivity activity;
    public final AudioInfo audioInfo;
    public final ResultHolder<AudioInfo> resultHolder;

    public AddAudioRowRunnable(CreatedVideoScreenActivity activity, AudioInfo audioInfo, ResultHolder<AudioInfo> resultHolder) {
        this.activity = activity;
        this.audioInfo = audioInfo;
        this.resultHolder = resultHolder;
    }

    @Override
    public void run() {
        activity.getBinding().audioProgress.setVisibility(View.GONE);
        // The holder gets the result before the check below, even when that result is null or
        // invalid.
        resultHolder.value = audioInfo;
        // A null result or a duration of 0 or less adds no row. For example, a file reporting 0 ms
        // shows the toast and returns.
        if (audioInfo == null || audioInfo.getFileDuration() <= 0) {
            Toast.makeText(activity, "Invalid File Selected", Toast.LENGTH_LONG).show();
            return;
        }
        long videoLength = activity.viewModel.totalDuration;
        audioInfo.setObjectId(nextObjectId++);
        // A null file name is passed as an empty string, so the record never holds null for it.
        audioInfo.setTrimmedAudioInformation(new TrimmedAudioInformation(
                0L, videoLength, 0L, audioInfo.getFileDuration(), audioInfo.getFileDuration(),
                audioInfo.getObjectId(), audioInfo.getInputFileUri(), 0f, 100f,
                audioInfo.getFileName() == null ? "" : audioInfo.getFileName()));
        activity.audioListAdapter.getMAudioList().add(audioInfo);
        // The new row sits at the last index, size minus one, so only that item is announced
        // instead of the whole list.
        activity.audioListAdapter.notifyItemInserted(activity.audioListAdapter.getMAudioList().size() - 1);
    }
}
