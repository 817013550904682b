// Stand-in for AdMob (play-services-ads 19.x) LoadAdError; here every network load ends in "no fill" (code 3).
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class LoadAdError {
    private final int code;
    private final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "{ Code: " + code + ", Message: " + message + " }";
    }

    /** The stand-in's answer to every load: "no fill", later on the main looper, as the network would. */
    static void postNoFill(Runnable before, AdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            before.run();
            if (listener != null) listener.onAdFailedToLoad(new LoadAdError(3, "No fill."));
        });
    }
}
