package com.norverex.assistant.mp.ui.home.monitoring.cxpushservice;

import android.content.Context;

/** Reads the string resources that name the push service's bundle keys. */
public final class ResourceUtil {
    private ResourceUtil() {
    }

    public static String getString(Context context, int id) {
        return context.getString(id);
    }
}
