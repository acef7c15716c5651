package com.norverex.assistant.mp.util;

import android.util.Log;

/**
 * Log lines under one tag, or under the caller's tag. Messages longer than logcat's line limit are
 * split so nothing is cut off.
 */
public class LogUtils {

    public static final String TAG = "mate";

    /**
     * Logcat drops the rest of a line past about 4000 characters.
     */
    private static final int MAX_LENGTH = 3500;

    public static void d(Object msg) {
        d(TAG, msg);
    }

    public static void d(String tag, Object msg) {
        print(Log.DEBUG, tag, msg);
    }

    public static void e(Object msg) {
        e(TAG, msg);
    }

    public static void e(String tag, Object msg) {
        print(Log.ERROR, tag, msg);
    }

    public static void w(Object msg) {
        w(TAG, msg);
    }

    public static void w(String tag, Object msg) {
        print(Log.WARN, tag, msg);
    }

    private static void print(int priority, String tag, Object msg) {
        String text = String.valueOf(msg);
        for (int start = 0; start < text.length() || start == 0; start += MAX_LENGTH) {
            Log.println(priority, tag, text.substring(start, Math.min(text.length(), start + MAX_LENGTH)));
            if (text.length() == 0) break;
        }
    }
}
