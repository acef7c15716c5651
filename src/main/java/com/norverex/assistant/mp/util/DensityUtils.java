/*
 * Turns dp into whole pixels by the screen density, rounding to nearest: 10dp at density 2.75
 * gives 28.
 */
package com.norverex.assistant.mp.util;

import android.content.Context;

/**
 * dp and px conversions.
 */
public class DensityUtils {

    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
