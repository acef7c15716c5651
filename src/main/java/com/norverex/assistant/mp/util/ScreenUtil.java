package com.norverex.assistant.mp.util;

import android.content.Context;

/**
 * Screen size.
 */
public class ScreenUtil {

    /**
     * Screen width in pixels.
     */
    public static int getWith(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
