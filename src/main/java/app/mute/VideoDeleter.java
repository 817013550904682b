/*
 * Deletes the finished video at the processing info's output path and scans that path so the media
 * store drops it. It then shows a toast, finishes the processing screen and starts the home
 * screen.
 */
package app.mute;

import android.content.Intent;
import android.widget.Toast;

import app.filepicker.AppUtils;
import com.example.mutevideo.activity.homescreen.HomeScreenActivity;
import com.example.mutevideo.activity.videoprocessingscreen.VideoProcessingScreenActivity;

/**
 * Confirmed delete of the processing screen: removes the output video, drops it from the media
 * store and returns home.
 */
public final class VideoDeleter implements Runnable {

    public final VideoProcessingScreenActivity activity;

    public VideoDeleter(VideoProcessingScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String outputPath = activity.processingInfo.getOutputPath();
        AppUtils.deleteFile(outputPath);
        // The scan comes after the delete, so the path it reports no longer has a file behind it.
        AppUtils.scanMediaFile(activity, outputPath);
        Toast.makeText(activity, "Video deleted", Toast.LENGTH_SHORT).show();
        activity.finish();
        Intent intent = new Intent(activity, HomeScreenActivity.class);
        // CLEAR_TOP brings back an existing home screen in the task and removes screens above it,
        // instead of stacking a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}
