// Stand-in for the one AndroidUtilCode call the app makes (served versions only have
// millis2String): epoch milliseconds formatted with a SimpleDateFormat pattern.
package com.blankj.utilcode.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class TimeUtils {
    private TimeUtils() {
    }

    public static String milliseconds2String(long milliseconds, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(milliseconds));
    }
}
