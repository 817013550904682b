/*
 * Carries one of five UI actions for the created-video screen, chosen by mode. Mode 0 cancels the
 * running media-info task, hides the progress layout and clears isProcessing before calling
 * onTaskCancelled. Modes 1 to 3 re-enable the back, mute and save buttons, and any other mode
 * re-enables the play button. Each action touches views, so it must run on the main thread.
 */
package app.activitycallbacks;

import android.view.View;
import app.media.info.MediaInfoHandler;
import com.example.mutevideo.activity.createdvideoscreen.CreatedVideoScreenActivity;

public final class UiEnableRunnable implements Runnable {
    /**
     * Fixed at construction: 0 cancel, 1 back, 2 mute, 3 save, any other value play.
     */
    public final int mode;
    public final CreatedVideoScreenActivity activity;

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                CreatedVideoScreenActivity createdVideoScreenActivity = this.activity;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(createdVideoScreenActivity, "this$0");
                MediaInfoHandler mediaInfoHandler = createdVideoScreenActivity.mediaInfoHandler;
                // With no handler the cancel is skipped, yet the progress layout is still hidden
                // and isProcessing is cleared before onTaskCancelled runs.
                if (mediaInfoHandler != null) {
                    // Cancellation goes through the handler's mediaInfoTask field.
                    mediaInfoHandler.mediaInfoTask.cancelTask();
                }
                createdVideoScreenActivity.getBinding().progressLayout.setVisibility(View.GONE);
                createdVideoScreenActivity.isProcessing = false;
                createdVideoScreenActivity.onTaskCancelled();
                return;
            case 1:
                CreatedVideoScreenActivity createdVideoScreenActivity2 = this.activity;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(createdVideoScreenActivity2, "this$0");
                // The enable branches only ever set enabled to true; none of them disables a
                // button.
                createdVideoScreenActivity2.getBinding().backButton.setEnabled(true);
                return;
            case 2:
                CreatedVideoScreenActivity createdVideoScreenActivity3 = this.activity;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(createdVideoScreenActivity3, "this$0");
                createdVideoScreenActivity3.getBinding().muteButton.setEnabled(true);
                return;
            case 3:
                CreatedVideoScreenActivity createdVideoScreenActivity4 = this.activity;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(createdVideoScreenActivity4, "this$0");
                createdVideoScreenActivity4.getBinding().saveButton.setEnabled(true);
                return;
            default:
                CreatedVideoScreenActivity createdVideoScreenActivity5 = this.activity;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(createdVideoScreenActivity5, "this$0");
                createdVideoScreenActivity5.getBinding().playButton.setEnabled(true);
                return;
        }
    }

    /**
     * The activity must be non-null, or the check at the start of run throws.
     */
    public UiEnableRunnable(CreatedVideoScreenActivity createdVideoScreenActivity, int mode) {
        this.mode = mode;
        this.activity = createdVideoScreenActivity;
    }
}
