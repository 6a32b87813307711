package ru.talneren.superdom.core.page;

import android.content.Context;

/**
 * The system status bar.
 */
public class StatusBar {

    /**
     * Height of the status bar in pixels, or 0 when the system does not define it.
     */
    public static int getHeight(Context context) {
        // getIdentifier gives 0 for a missing resource, hence the check for a positive id.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
