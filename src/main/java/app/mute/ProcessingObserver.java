/*
 * Observer callbacks for the processing screen, where the type picks which stream is handled: type
 * 0 receives a Long percentage, type 1 a "time size" string, and any other type a ProcessingState.
 * Percentage updates drive the progress text and bar and, for free users, schedule one
 * interstitial through ProcessingDelayedTask type 2. The state branch swaps the processing layout
 * for the success, failed or cancelled layout and fills the success details from the view model's
 * OutputInfo. The branches read unset-able fields of the screen through Kotlin's Intrinsics and
 * throw when those fields were never assigned.
 */
package app.mute;

import alyaanah.video_converter.mutevideo.R;

import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.filepicker.AppUtils;
import app.media.OutputInfo;
import app.media.ProcessingInfo;
import com.example.mutevideo.activity.videoprocessingscreen.VideoProcessingScreenActivity;
import com.example.mutevideo.model.User;
import util.TimeFormatter;
import kotlin.jvm.internal.Intrinsics;
import prefs.UserPreferences;
import state.ProcessingState;
import kotlin.text.StringsKt;

import java.util.List;

public final class ProcessingObserver implements Observer {

    // Selects which observed value this observer handles.
    public final int type;
    /**
     * The screen updated on each change. It is also passed to ProcessingDelayedTask for the
     * interstitial.
     */
    public final VideoProcessingScreenActivity activity;

    public ProcessingObserver(VideoProcessingScreenActivity videoProcessingScreenActivity, int i) {
        this.type = i;
        this.activity = videoProcessingScreenActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        // Starts as true and is cleared only in case 0, when the progress text is not shown.
        boolean visible = true;
        switch (this.type) {
            case 0: {
                VideoProcessingScreenActivity screen = this.activity;
                Long percent = (Long) obj;
                Intrinsics.checkNotNullParameter(screen, "this$0");
                // The interstitial is skipped when the screen is its task's root, when one is
                // already scheduled, or when the user is not FREE. In those cases the loading
                // overlay is hidden.
                if (screen.isTaskRoot() || screen.interstitialScheduled || UserPreferences.instance.getUserStatus() != User.FREE) {
                    screen.getBinding().adLoadingView.setVisibility(View.GONE);
                } else {
                    screen.getBinding().adLoadingView.setVisibility(View.VISIBLE);
                    screen.handler.postDelayed(new ProcessingDelayedTask(screen, 2), screen.interstitialDelay);
                    // Set after posting, so later percentage updates do not post a second
                    // interstitial task.
                    screen.interstitialScheduled = true;
                }
                // For a value of 42, the text reads "Completed 42%" and the bar is set to 42. The
                // Long is narrowed to int for the bar.
                screen.getBinding().progresBar.setText("Completed " + percent + "%");
                Intrinsics.checkNotNullExpressionValue(percent, "it");
                screen.getBinding().progressIndicator.setProgress((int) percent.longValue());
                View view = screen.getBinding().progresBar;
                Intrinsics.checkNotNullExpressionValue(view, "binding.progresBar");
                // The indicator leaves indeterminate mode only while the progress text is VISIBLE.
                if (view.getVisibility() != 0) {
                    visible = false;
                }
                if (visible) {
                    screen.getBinding().progressIndicator.setIndeterminate(false);
                    return;
                }
                return;
            }
            case 1: {
                VideoProcessingScreenActivity screen = this.activity;
                String it = (String) obj;
                Intrinsics.checkNotNullParameter(screen, "this$0");
                Intrinsics.checkNotNullExpressionValue(it, "it");
                // The value must hold two space-separated longs, time first and size second. For
                // example, "65000 2097152" gives 65000 and 2097152. A missing part or a non-number
                // throws.
                List parts = StringsKt.split(it, new String[]{" "}, false, 0);
                long timeMs = Long.parseLong((String) parts.get(0));
                long sizeBytes = Long.parseLong((String) parts.get(1));
                screen.getBinding().timeText.setText(TimeFormatter.formatTime(timeMs));
                TextView textView = screen.getBinding().sizeText;
                MuteViewModel muteViewModel = screen.viewModel;
                if (muteViewModel != null) {
                    // The size is formatted by the view model, so an unset viewModel throws before
                    // the size text changes.
                    textView.setText(muteViewModel.formatSize(sizeBytes));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
            }
            default: {
                VideoProcessingScreenActivity screen = this.activity;
                ProcessingState processingState = (ProcessingState) obj;
                Intrinsics.checkNotNullParameter(screen, "this$0");
                if (processingState instanceof ProcessingState.Completed) {
                    screen.getBinding().progresBar.setText("Completed 100%");
                    // The percent text is immediately replaced by the success string resource.
                    screen.getBinding().progresBar.setText(R.string.video_muted_successfully);
                    screen.getBinding().processingLayout.setVisibility(View.GONE);
                    screen.getBinding().successLayout.setVisibility(View.VISIBLE);
                    TextView fileNameView = screen.getBinding().fileNameText;
                    MuteViewModel muteViewModel = screen.viewModel;
                    if (muteViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    OutputInfo outputInfo = muteViewModel.info;
                    Intrinsics.checkNotNull(outputInfo);
                    String fileName = outputInfo.getFileName();
                    // A null file name clears the text. Otherwise the name is passed through
                    // AppUtils.withPrefix.
                    fileNameView.setText(fileName == null ? null : AppUtils.withPrefix(fileName));
                    screen.getBinding().fileNameText.setSelected(true);
                    UserPreferences userPreferences = UserPreferences.instance;
                    // The count is read, incremented and written straight to the shared
                    // preferences under "process_count". If UserPreferences.preferences is null,
                    // an uninitialized-property error is thrown and the size and resolution are
                    // never filled.
                    int processCount = userPreferences.getProcessCount() + 1;
                    SharedPreferences sharedPreferences = UserPreferences.preferences;
                    if (sharedPreferences != null) {
                        SharedPreferences.Editor edit = sharedPreferences.edit();
                        Intrinsics.checkNotNullExpressionValue(edit, "editor");
                        edit.putInt("process_count", processCount);
                        // apply updates the in-memory preferences at once and writes them to disk
                        // in the background.
                        edit.apply();
                        Log.d("VideoProcessingScreenAc", Intrinsics.stringPlus("onCreateProcessCount: ", Integer.valueOf(userPreferences.getProcessCount())));
                        TextView fileSizeView = screen.getBinding().fileSizeText;
                        MuteViewModel sizeViewModel = screen.viewModel;
                        if (sizeViewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            throw null;
                        }
                        OutputInfo sizeInfo = sizeViewModel.info;
                        Intrinsics.checkNotNull(sizeInfo);
                        fileSizeView.setText(sizeViewModel.formatSize(sizeInfo.getFileSize()));
                        TextView resolutionView = screen.getBinding().resolutionText;
                        StringBuilder sb = new StringBuilder();
                        MuteViewModel widthViewModel = screen.viewModel;
                        if (widthViewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            throw null;
                        }
                        OutputInfo widthInfo = widthViewModel.info;
                        Intrinsics.checkNotNull(widthInfo);
                        // Width and height are joined with an uppercase X, so 1920 and 1080 give
                        // "1920X1080".
                        sb.append(widthInfo.getWidth());
                        sb.append('X');
                        MuteViewModel heightViewModel = screen.viewModel;
                        if (heightViewModel != null) {
                            OutputInfo heightInfo = heightViewModel.info;
                            Intrinsics.checkNotNull(heightInfo);
                            sb.append(heightInfo.getHeight());
                            resolutionView.setText(sb.toString());
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("preferences");
                    throw null;
                } else if (processingState instanceof ProcessingState.Failed) {
                    // On failure, the partial output file is deleted before the failed layout
                    // replaces the processing one.
                    ProcessingInfo processingInfo = screen.processingInfo;
                    if (processingInfo != null) {
                        String outputPath = processingInfo.getOutputPath();
                        Intrinsics.checkNotNull(outputPath);
                        AppUtils.deleteFile(outputPath);
                        screen.getBinding().progresBar.setText(R.string.processing_failed);
                        screen.getBinding().processingLayout.setVisibility(View.GONE);
                        screen.getBinding().failedLayout.setVisibility(View.VISIBLE);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("processingInfo");
                    throw null;
                } else if (processingState instanceof ProcessingState.Cancelled) {
                    // Cancellation only swaps layouts here. The output file is deleted by the
                    // cancel tap in ProcessingClickListener.
                    screen.getBinding().progresBar.setText(R.string.processing_cancelled);
                    screen.getBinding().processingLayout.setVisibility(View.GONE);
                    screen.getBinding().cancelledLayout.setVisibility(View.VISIBLE);
                    return;
                } else {
                    return;
                }
            }
        }
    }
}
