/*
 * Converts dp to whole pixels with the system display density, rounding to the nearest pixel.
 */
package timeline;

import android.content.res.Resources;

public final class DimensionUtils {
    private DimensionUtils() {
    }

    /** With density 2, 50 dp gives 100 px. */
    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
