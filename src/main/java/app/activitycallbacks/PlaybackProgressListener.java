package app.activitycallbacks;

import filter.ClipTimePickerDark;

/**
 * Forwards picker times into the view model. Mode 0 updates the start position live data and every
 * other mode the end position, so only 0 is special.
 */
public final class PlaybackProgressListener implements ClipTimePickerDark.TimeListener {
    public final int mode;
    public final CreateVideoViewModel viewModel;

    @Override
    public final void onTimeSelected(long j10) {
        switch (this.mode) {
            case 0:
                CreateVideoViewModel createVideoViewModel = this.viewModel;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(createVideoViewModel, "this$0");
                createVideoViewModel.getStartPosition().setValue(j10);
                return;
            default:
                CreateVideoViewModel createVideoViewModel2 = this.viewModel;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(createVideoViewModel2, "this$0");
                createVideoViewModel2.getEndPosition().setValue(j10);
                return;
        }
    }

    public PlaybackProgressListener(CreateVideoViewModel createVideoViewModel, int i10) {
        this.mode = i10;
        this.viewModel = createVideoViewModel;
    }
}
