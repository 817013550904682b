/*
 * Runs a deferred home screen action, with kind choosing it. Kind 0 shows the rating dialog, and
 * kind 1 shows the ad container and loads a native ad, but only for free users. Kinds 2 and 3
 * re-enable the secondary and edit buttons, and any other kind re-enables the purchase button.
 * HomeScreenClickListener posts kinds 3 and 4 after 1500 ms to undo its own button disabling.
 */
package homescreen.listeners;

import android.util.Log;
import android.view.View;

import com.example.mutevideo.activity.homescreen.HomeScreenActivity;
import com.example.mutevideo.model.User;
import com.draranor.audio_video_manager.adController.AdLoader;

import app.filepicker.AppUtils;
import prefs.DataClassesKt;

public final class HomeScreenDelayedTask implements Runnable {
    public final int kind;
    public final HomeScreenActivity screen;

    public HomeScreenDelayedTask(HomeScreenActivity screen, int kind) {
        this.kind = kind;
        this.screen = screen;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                AppUtils.showRatingDialog(screen);
                break;
            }
            case 1: {
                // For any other user status nothing happens, and the container's visibility is
                // left as it was.
                if (DataClassesKt.userPreferences.getUserStatus() == User.FREE) {
                    screen.getBinding().adContainer.setVisibility(View.VISIBLE);
                    // The container is made visible before loading, so it stays visible even if
                    // the load throws.
                    try {
                        Log.d("HomeScreenActivity", "showAndInitAdLoader: called1");
                        AdLoader adLoader = screen.nativeAdLoader;
                        adLoader.loadNativeAd();
                        Log.d("HomeScreenActivity", "showAndInitAdLoader: called2");
                    } catch (Exception ignored) {
                        // Ad loading failures are ignored.
                    }
                }
                break;
            }
            case 2: {
                screen.getBinding().secondaryButton.setEnabled(true);
                break;
            }
            case 3: {
                screen.getBinding().editButton.setEnabled(true);
                break;
            }
            // Kind 4 from the click listener, and any other unknown kind, reach this branch.
            default: {
                screen.getBinding().purchaseButton.setEnabled(true);
                break;
            }
        }
    }
}
