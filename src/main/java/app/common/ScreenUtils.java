package app.common;

import android.content.res.Resources;

/**
 * Screen size from the system display metrics; needs no Context.
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    /**
     * Width in pixels of the display in its current orientation.
     */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
