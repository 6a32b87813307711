package ru.talneren.superdom.core.page;

import android.content.res.Resources;

/**
 * Screen metrics of the device.
 */
public class ScreenUtil {

    /**
     * Width of the screen in pixels.
     */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /**
     * Converts density-independent pixels to pixels (negative values too), e.g. 10 dp is 30 px on
     * a 3x screen.
     */
    public static int toDP(int dp) {
        // Uses the system display density and rounds to the nearest pixel; e.g. 1 dp at density
        // 2.625 gives 3 px.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
