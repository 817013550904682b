/*
 * Handles taps on the processing screen's buttons, and the integer type given at construction
 * picks the action. Every branch works on the one VideoProcessingScreenActivity held here: it
 * reads that screen's processingInfo and viewModel, writes UserPreferences flags and starts
 * intents from it. Play, share and delete each disable their own button and post a
 * ProcessingDelayedTask on the screen's handler, which re-enables that button 1500 ms later, so
 * further taps in that window are ignored. Cancel stops the running task, while the go-home and
 * done branches clear the active flag, finish the screen and open HomeScreenActivity.
 */
package app.mute;

import alyaanah.video_converter.mutevideo.R;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.FileProvider;

import app.dialog.DialogCallbacks;
import app.dialog.DismissClickListener;
import app.dialog.MultiClickListener;
import app.filepicker.AppUtils;
import app.media.ProcessingInfo;
import com.arthenica.ffmpegkit.usecase.FFmpegKitUseCase;
import com.example.mutevideo.activity.homescreen.HomeScreenActivity;
import com.example.mutevideo.activity.videoprocessingscreen.VideoProcessingScreenActivity;
import com.example.mutevideo.services.MuteService;
import kotlin.jvm.internal.Intrinsics;
import prefs.UserPreferences;

import java.io.File;

public final class ProcessingClickListener implements android.view.View.OnClickListener {

    // Selects which button action this listener performs.
    public final int type;
    /**
     * The screen every branch acts on. It is also handed to each ProcessingDelayedTask, so the
     * delayed re-enable reaches the same binding.
     */
    public final VideoProcessingScreenActivity activity;

    /**
     * The type should match a case below. Any value outside 0 to 5 falls through to the
     * delete-confirmation branch.
     */
    public ProcessingClickListener(VideoProcessingScreenActivity videoProcessingScreenActivity, int i) {
        this.type = i;
        this.activity = videoProcessingScreenActivity;
    }
    @Override
    public final void onClick(android.view.View view) {
        // Case 0 cancels, cases 1 and 3 return home, case 2 registers the output and returns home
        // with a rating extra, case 4 plays, case 5 shares, and anything else asks before
        // deleting.
        switch (this.type) {
            case 0: {
                VideoProcessingScreenActivity screen = this.activity;
                // Throws if the listener was built with a null screen, before any UI is touched.
                Intrinsics.checkNotNullParameter(screen, "this$0");
                screen.getBinding().progresBar.setText("Cancelling process");
                ProcessingInfo processingInfo = screen.processingInfo;
                if (processingInfo == null) {
                    // Throws UninitializedPropertyAccessException when processingInfo was never
                    // assigned, so nothing after this point runs.
                    Intrinsics.throwUninitializedPropertyAccessException("processingInfo");
                    throw null;
                }
                String outputPath = processingInfo.getOutputPath();
                Intrinsics.checkNotNull(outputPath);
                // The partial output file is removed before the task is stopped, whether or not a
                // service exists.
                AppUtils.deleteFile(outputPath);
                View progressView = screen.getBinding().progresBar;
                Intrinsics.checkNotNullExpressionValue(progressView, "binding.progresBar");
                // 0 is View.VISIBLE. The indicator switches to indeterminate while cancelling only
                // when the progress text is hidden.
                boolean visible = progressView.getVisibility() == 0;
                if (!visible) {
                    screen.getBinding().progressIndicator.setIndeterminate(true);
                }
                MuteViewModel muteViewModel = screen.viewModel;
                if (muteViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                MuteService muteService = muteViewModel.muteService;
                // Without a MuteService instance nothing is stopped, and only the file deletion
                // and the "Cancelling process" text take effect.
                if (muteService != null) {
                    // The FFmpeg task is cancelled and the active flag is cleared before the
                    // service's onDestroy is called directly.
                    FFmpegKitUseCase.getInstance().cancelTask();
                    UserPreferences.instance.setProcessActive(false);
                    muteService.onDestroy();
                    return;
                }
                return;
            }
            case 1: {
                VideoProcessingScreenActivity screen = this.activity;
                Intrinsics.checkNotNullParameter(screen, "this$0");
                UserPreferences.instance.setProcessActive(false);
                screen.prepareForAction();
                screen.finish();
                Intent intent = new Intent(screen, HomeScreenActivity.class);
                // NEW_TASK with CLEAR_TOP clears any activities above an existing
                // HomeScreenActivity in its task rather than stacking another copy on top.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                screen.startActivity(intent);
                return;
            }
            case 2: {
                VideoProcessingScreenActivity screen = this.activity;
                Intrinsics.checkNotNullParameter(screen, "this$0");
                UserPreferences userPreferences = UserPreferences.instance;
                userPreferences.setProcessSuccessful(false);
                screen.prepareForAction();
                ProcessingInfo processingInfo = screen.processingInfo;
                if (processingInfo == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("processingInfo");
                    throw null;
                }
                String outputPath = processingInfo.getOutputPath();
                Intrinsics.checkNotNull(outputPath);
                // The output path is handed to AppUtils.scanMediaFile with the screen as context.
                // A null path throws at the check above instead.
                AppUtils.scanMediaFile(screen, outputPath);
                userPreferences.setProcessActive(false);
                screen.finish();
                Intent intent = new Intent(screen, HomeScreenActivity.class);
                // This branch differs from cases 1 and 3 only by this extra and the scan.
                // HomeScreenActivity can read the "RatingDialog" key to tell this exit apart.
                intent.putExtra("RatingDialog", "RatingDialog");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                screen.startActivity(intent);
                return;
            }
            case 3: {
                VideoProcessingScreenActivity screen = this.activity;
                Intrinsics.checkNotNullParameter(screen, "this$0");
                UserPreferences.instance.setProcessActive(false);
                screen.prepareForAction();
                screen.finish();
                Intent intent = new Intent(screen, HomeScreenActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                screen.startActivity(intent);
                return;
            }
            case 4: {
                VideoProcessingScreenActivity screen = this.activity;
                Intrinsics.checkNotNullParameter(screen, "this$0");
                // Disabled here and re-enabled by ProcessingDelayedTask type 3 after 1500 ms, so a
                // double tap cannot launch two players.
                screen.getBinding().playButton.setEnabled(false);
                screen.handler.postDelayed(new ProcessingDelayedTask(screen, 3), 1500L);
                screen.prepareForAction();
                ProcessingInfo processingInfo = screen.processingInfo;
                if (processingInfo == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("processingInfo");
                    throw null;
                }
                Log.d("VideoProcessingScreenAc", Intrinsics.stringPlus("onCreateplay: ", processingInfo.getOutputPath()));
                ProcessingInfo playInfo = screen.processingInfo;
                if (playInfo == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("processingInfo");
                    throw null;
                }
                // The output file is exposed as a content URI through the app's FileProvider
                // authority, so a viewing app can be granted read access to it.
                Uri uri = FileProvider.getUriForFile(screen, "alyaanah.video_converter.mutevideo.provider", new File(playInfo.getOutputPath()));
                Intrinsics.checkNotNullExpressionValue(uri, "parse(processingInfo.outputPath)");
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(uri, "video/*");
                    // Read permission on the content URI goes to whichever app handles the view
                    // intent.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
                    screen.startActivity(intent);
                    return;
                } catch (ActivityNotFoundException notFound) {
                    try {
                        Intent fallbackIntent = new Intent(Intent.ACTION_VIEW);
                        fallbackIntent.setDataAndType(uri, "video/*");
                        screen.startActivity(fallbackIntent);
                        return;
                    } catch (Exception ex) {
                        Toast.makeText(screen, "No application found to handle this action.", Toast.LENGTH_LONG).show();
                        return;
                    }
                } catch (SecurityException securityException) {
                    Toast.makeText(screen, "Security error for play or share.", Toast.LENGTH_LONG).show();
                    return;
                }
            }
            case 5: {
                VideoProcessingScreenActivity screen = this.activity;
                Intrinsics.checkNotNullParameter(screen, "this$0");
                // Re-enabled by ProcessingDelayedTask type 0 after 1500 ms.
                screen.getBinding().shareButton.setEnabled(false);
                screen.handler.postDelayed(new ProcessingDelayedTask(screen, 0), 1500L);
                screen.prepareForAction();
                ProcessingInfo processingInfo = screen.processingInfo;
                if (processingInfo == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("processingInfo");
                    throw null;
                }
                String outputPath = processingInfo.getOutputPath();
                File file = new File(outputPath);
                Uri uri = FileProvider.getUriForFile(screen, "alyaanah.video_converter.mutevideo.provider", file);
                Intrinsics.checkNotNull(uri);
                try {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("video/*");
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    // The chooser asks for a target on every share. Any exception from starting it
                    // is swallowed, and the tap then does nothing visible.
                    screen.startActivity(Intent.createChooser(intent, "ShareVia"));
                } catch (Exception ignored) {
                }
                return;
            }
            default: {
                VideoProcessingScreenActivity screen = this.activity;
                Intrinsics.checkNotNullParameter(screen, "this$0");
                // Re-enabled by ProcessingDelayedTask type 4 after 1500 ms, even if the dialog is
                // still showing.
                screen.getBinding().deleteButton.setEnabled(false);
                screen.handler.postDelayed(new ProcessingDelayedTask(screen, 4), 1500L);
                if (screen.isTaskRoot()) {
                    Log.d("VideoProcessingScreenAc", "TASKroot: ");
                }
                screen.prepareForAction();
                DialogCallbacks dialogCallbacks = new DialogCallbacks();
                // The VideoDeleter built for this screen is stored in DialogCallbacks, which the
                // yes button's MultiClickListener receives together with the dialog.
                dialogCallbacks.callback = new VideoDeleter(screen);
                Dialog dialog = new Dialog(screen, R.style.Theme_Dialog);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // Not cancelable, so back presses and outside taps leave the dialog open, and only
                // its buttons act on it.
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.layout_delete_dialog);
                View yesView = dialog.findViewById(R.id.btn_yes);
                Intrinsics.checkNotNullExpressionValue(yesView, "dialog.findViewById(R.id.btn_yes)");
                Button button = (AppCompatButton) yesView;
                // The no button gets DismissClickListener type 0 with this dialog.
                View noView = dialog.findViewById(R.id.btn_no);
                Intrinsics.checkNotNullExpressionValue(noView, "dialog.findViewById(R.id.btn_no)");
                ((AppCompatButton) noView).setOnClickListener(new DismissClickListener(dialog, 0));
                button.setOnClickListener(new MultiClickListener(dialogCallbacks, dialog));
                dialog.show();
                return;
            }
        }
    }
}
