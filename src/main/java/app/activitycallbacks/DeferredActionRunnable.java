/*
 * Runs deferred work for one of four targets, chosen by which constructor built it. Modes 0 to 2
 * show a loading placeholder in an activity's top or bottom banner, then ask that activity's
 * AdLoader to load a banner ad, ignoring any exception. Mode 3 passes an integer focus-change code
 * to the object behind the given listener. The obj field holds whichever target was passed, and
 * run casts it according to mode.
 */
package app.activitycallbacks;

import android.util.Log;
import android.view.View;

import com.example.mutevideo.activity.createdvideoscreen.CreatedVideoScreenActivity;
import com.example.mutevideo.activity.outputscreen.OutputScreenActivity;
import com.example.mutevideo.activity.videoselectingscreen.VideoSelectingScreenActivity;
import com.draranor.audio_video_manager.adController.AdLoader;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class DeferredActionRunnable implements Runnable {
    /**
     * Its runtime type depends on mode; only the constructors set both together, which keeps the
     * casts in run valid.
     */
    public final Object obj;
    /**
     * In modes 0 to 2 this selects the banner slot (0 top, anything else bottom); in mode 3 it is
     * the focus-change code.
     */
    public final int param;
    public final int mode;

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                CreatedVideoScreenActivity createdVideoScreenActivity = (CreatedVideoScreenActivity) this.obj;
                int param = this.param;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(createdVideoScreenActivity, "this$0");
                // Any non-zero value, for example 1 or -1, selects the bottom banner.
                if (param == 0) {
                    createdVideoScreenActivity.getBinding().bannerLayout.loadingView.setVisibility(View.VISIBLE);
                } else {
                    createdVideoScreenActivity.getBinding().bottomBannerLayout.loadingView.setVisibility(View.VISIBLE);
                }
                // The catch also covers the exception thrown when bannerAdLoader is unset, so a
                // missing loader ends the run silently, just like a failed load.
                try {
                    AdLoader adLoader = createdVideoScreenActivity.bannerAdLoader;
                    if (adLoader != null) {
                        adLoader.loadBannerAd();
                        return;
                    } else {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("bannerAdLoader");
                        throw null;
                    }
                } catch (Exception unused) {
                    return;
                }
            case 1:
                OutputScreenActivity outputScreenActivity = (OutputScreenActivity) this.obj;
                int param2 = this.param;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(outputScreenActivity, "this$0");
                if (param2 == 0) {
                    outputScreenActivity.getBinding().bannerLayout.loadingView.setVisibility(View.VISIBLE);
                } else {
                    outputScreenActivity.getBinding().bottomBannerLayout.loadingView.setVisibility(View.VISIBLE);
                }
                try {
                    AdLoader adLoader2 = outputScreenActivity.bannerAdLoader;
                    if (adLoader2 != null) {
                        adLoader2.loadBannerAd();
                        return;
                    } else {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("bannerAdLoader");
                        throw null;
                    }
                } catch (Exception unused2) {
                    return;
                }
            case 2:
                VideoSelectingScreenActivity videoSelectingScreenActivity = (VideoSelectingScreenActivity) this.obj;
                int param3 = this.param;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(videoSelectingScreenActivity, "this$0");
                if (param3 == 0) {
                    videoSelectingScreenActivity.getUi().topBannerAd.placeholder.setVisibility(View.VISIBLE);
                } else {
                    videoSelectingScreenActivity.getUi().bottomBannerAd.placeholder.setVisibility(View.VISIBLE);
                }
                try {
                    // This branch gets the loader through getAdLoader() instead of reading a
                    // field.
                    AdLoader adLoader3 = videoSelectingScreenActivity.getAdLoader();
                    if (adLoader3 != null) {
                        adLoader3.loadBannerAd();
                        return;
                    } else {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("bannerAdLoader");
                        throw null;
                    }
                } catch (Exception unused3) {
                    return;
                }
            default:
                // Audio focus change dispatched to the player's focus handler
                p4.c_2.a_2 audioFocusListener = (p4.c_2.a_2) this.obj;
                int param4 = this.param;
                p4.c_2 audioFocusManager = audioFocusListener.this$0;
                // requireNonNull throws NullPointerException before any focus call if this$0 is
                // null.
                Objects.requireNonNull(audioFocusManager);
                switch (param4) {
                    // -3 and -2 share a path: -2 goes straight to b(0) then d(2), while -3 first
                    // checks the audio attributes held in field d.
                    case -3:
                    case -2:
                        if (param4 != -2) {
                            com.google.android.exoplayer2.audio.AudioAttributes mediaPlayerInfo = audioFocusManager.d;
                            // For -3, a null d or a contentType other than 1 calls d(3) and
                            // returns; with contentType 1, -3 falls through to the same b(0), d(2)
                            // calls as -2.
                            boolean pauseWhenDucked = mediaPlayerInfo != null && mediaPlayerInfo.contentType == 1;
                            if (!pauseWhenDucked) {
                                audioFocusManager.d(3);
                                return;
                            }
                        }
                        audioFocusManager.b(0);
                        audioFocusManager.d(2);
                        return;
                    case -1:
                        // -1 calls b(-1) then a(), while 1 calls d(1) then b(1), each in that
                        // order.
                        audioFocusManager.b(-1);
                        audioFocusManager.a();
                        return;
                    case 1:
                        audioFocusManager.d(1);
                        audioFocusManager.b(1);
                        return;
                    default:
                        // Any other code, for example 0 or 2, is only logged; 38 is just the
                        // builder's starting capacity.
                        Log.w("AudioFocusManager",
                                new StringBuilder(38).append("Unknown focus change type: ").append(param4).toString());
                        return;
                }
        }
    }

    /**
     * Each constructor fixes the mode for its argument type: CreatedVideoScreenActivity 0,
     * OutputScreenActivity 1, VideoSelectingScreenActivity 2, the listener 3.
     */
    public DeferredActionRunnable(CreatedVideoScreenActivity createdVideoScreenActivity, int param) {
        this.mode = 0;
        this.obj = createdVideoScreenActivity;
        this.param = param;
    }

    public DeferredActionRunnable(OutputScreenActivity outputScreenActivity, int param) {
        this.mode = 1;
        this.obj = outputScreenActivity;
        this.param = param;
    }

    public DeferredActionRunnable(VideoSelectingScreenActivity videoSelectingScreenActivity, int param) {
        this.mode = 2;
        this.obj = videoSelectingScreenActivity;
        this.param = param;
    }

    public DeferredActionRunnable(p4.c_2.a_2 audioFocusListener, int param) {
        this.mode = 3;
        this.obj = audioFocusListener;
        this.param = param;
    }
}
