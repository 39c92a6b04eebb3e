package app.common;

import android.content.res.Resources;

/**
 * Unit conversion with the device's display density; needs no Context.
 */
public final class DensityUtils {

    private DensityUtils() {
    }

    /**
     * dp to whole pixels, rounded to the nearest pixel.
     */
    public static int dp(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
