/*
 * Takes times picked in ClipTimePickerDark and writes them into the view model's LiveData. Mode 0
 * sets the start position and any other mode sets the end position, so observers of that LiveData
 * are notified.
 */
package app.activitycallbacks;

import filter.ClipTimePickerDark;

public final class PlaybackProgressListener implements ClipTimePickerDark.TimeListener {
    public final int mode;
    public final CreateVideoViewModel viewModel;

    @Override
    public final void onTimeSelected(long timeMs) {
        switch (this.mode) {
            case 0:
                CreateVideoViewModel createVideoViewModel = this.viewModel;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(createVideoViewModel, "this$0");
                // timeMs is boxed to Long, and LiveData.setValue must be called on the main
                // thread.
                createVideoViewModel.getStartPosition().setValue(timeMs);
                return;
            default:
                CreateVideoViewModel createVideoViewModel2 = this.viewModel;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(createVideoViewModel2, "this$0");
                createVideoViewModel2.getEndPosition().setValue(timeMs);
                return;
        }
    }

    public PlaybackProgressListener(CreateVideoViewModel createVideoViewModel, int mode) {
        this.mode = mode;
        this.viewModel = createVideoViewModel;
    }
}
