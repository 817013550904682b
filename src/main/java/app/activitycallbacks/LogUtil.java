/*
 * Logs a warning made of a message followed by an int, using a StringBuilder whose initial size is
 * capacity.
 */
package app.activitycallbacks;

import android.util.Log;

public final class LogUtil {

    public static void warn(int capacity, String message, int value, String tag) {
        StringBuilder sb2 = new StringBuilder(capacity);
        sb2.append(message);
        sb2.append(value);
        Log.w(tag, sb2.toString());
    }
}
