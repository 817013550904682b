/*
 * Runs a deferred action on the processing screen, chosen by the type given at construction.
 * ProcessingClickListener posts types 0, 3 and 4 on the screen's handler, and ProcessingObserver
 * posts type 2. Types 0, 3 and 4 re-enable the share, play and delete buttons after their 1500 ms
 * lockout. Type 2 shows the interstitial and hides the loading overlay, and type 1 reveals the
 * native ad container and loads an ad into it.
 */
package app.mute;

import android.util.Log;
import android.view.View;

import com.example.mutevideo.activity.videoprocessingscreen.VideoProcessingScreenActivity;
import com.draranor.adhelper.util.AdType;
import com.draranor.audio_video_manager.adController.AdLoader;
import kotlin.jvm.internal.Intrinsics;

public final class ProcessingDelayedTask implements Runnable {

    // Selects which delayed action this task performs.
    public final int type;
    /**
     * The screen whose binding and ad loaders each branch uses. The task holds it until the
     * handler runs it.
     */
    public final VideoProcessingScreenActivity activity;

    /**
     * Any type other than 0 to 3 takes the default branch and re-enables the delete button.
     */
    public ProcessingDelayedTask(VideoProcessingScreenActivity videoProcessingScreenActivity, int i) {
        this.type = i;
        this.activity = videoProcessingScreenActivity;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                VideoProcessingScreenActivity screen = this.activity;
                Intrinsics.checkNotNullParameter(screen, "this$0");
                screen.getBinding().shareButton.setEnabled(true);
                return;
            }
            case 1: {
                VideoProcessingScreenActivity screen = this.activity;
                Intrinsics.checkNotNullParameter(screen, "this$0");
                screen.getBinding().nativeAdContainer.setVisibility(View.VISIBLE);
                // Every exception here is swallowed, including the uninitialized-property error
                // thrown when nativeAdLoader is unset, so the container can stay visible with no
                // ad loaded.
                try {
                    Log.d("HomeScreenActivity.TAG", "showAndInitAdLoader: called1");
                    AdLoader nativeAdLoader = screen.nativeAdLoader;
                    if (nativeAdLoader != null) {
                        nativeAdLoader.loadNativeAd();
                        Log.d("HomeScreenActivity.TAG", "showAndInitAdLoader: called2");
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("nativeAdLoader");
                        throw null;
                    }
                } catch (Exception ignored) {
                }
                return;
            }
            case 2: {
                VideoProcessingScreenActivity screen = this.activity;
                Intrinsics.checkNotNullParameter(screen, "this$0");
                com.draranor.audio_video_manager.adController.AdLoader interstitial = screen.interstitial;
                if (interstitial != null) {
                    // The screen is stored on the loader before either show path runs.
                    interstitial.activity = screen;
                    // With a network available, canShowAd is called and the loaded interstitial is
                    // shown directly. Without one, showInterstitialAd is used instead.
                    if (interstitial.isNetworkAvailable(screen)) {
                        interstitial.canShowAd(AdType.TYPE_INTERSTITIAL);
                        interstitial.getInterstitialAd().show(screen);
                    } else {
                        interstitial.showInterstitialAd(screen);
                    }
                    // The loading overlay that ProcessingObserver made visible is hidden after
                    // either show path.
                    screen.getBinding().adLoadingView.setVisibility(View.GONE);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("interstitial");
                throw null;
            }
            case 3: {
                VideoProcessingScreenActivity screen = this.activity;
                Intrinsics.checkNotNullParameter(screen, "this$0");
                screen.getBinding().playButton.setEnabled(true);
                return;
            }
            default: {
                VideoProcessingScreenActivity screen = this.activity;
                Intrinsics.checkNotNullParameter(screen, "this$0");
                screen.getBinding().deleteButton.setEnabled(true);
                return;
            }
        }
    }
}
