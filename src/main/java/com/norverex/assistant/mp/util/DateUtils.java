package com.norverex.assistant.mp.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Today's date for new forms, and durations in minutes as text.
 */
public class DateUtils {

    /**
     * Today as "yyyy-MM-dd".
     */
    public static String getCurrentDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /**
     * The present moment as "yyyy-MM-dd HH:mm:ss", for fields that take a time as well.
     */
    public static String getCurrentDate1() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /**
     * A duration in minutes as hours and minutes: 90 gives "1小时30分钟", 45 gives "45分钟";
     * null gives "0分钟".
     */
    public static String time_utils(Float minutes) {
        if (minutes == null) return "0分钟";
        long total = Math.round(minutes);
        long hours = total / 60;
        long rest = total % 60;
        if (hours == 0) return rest + "分钟";
        if (rest == 0) return hours + "小时";
        return hours + "小时" + rest + "分钟";
    }
}
