package com.norverex.assistant.mp.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's settings and stored sign-in, all in the one preferences file named by PREFIX_NAME
 * (UserPreferenceLogin keeps its own file). Every setter uses commit(), so the calling thread
 * blocks until the write reaches disk.
 */
public final class UserPreference {
    public static final String PREFIX_NAME = "user_prefer";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFIX_NAME, Context.MODE_PRIVATE);
    }

    //==============================  String  ================================
    public static void setSettingString(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).commit();
    }

    /**
     * An absent key reads as "".
     */
    public static String getSettingString(Context context, String strKey) {
        return preferences(context).getString(strKey, "");
    }

    //================================  Boolean   ======================================
    public static void setSettingBoolean(Context context, String strKey, boolean value) {
        preferences(context).edit().putBoolean(strKey, value).commit();
    }

    /**
     * An absent key reads as false.
     */
    public static boolean getSettingBoolean(Context context, String strKey) {
        return preferences(context).getBoolean(strKey, false);
    }

    /**
     * Same as getSettingBoolean except that an absent key reads as true, so a flag can default to
     * on until it is first stored.
     */
    public static boolean getSettingBoolean2(Context context, String strKey) {
        return preferences(context).getBoolean(strKey, true);
    }

    //===============================================  Int   ===========================================
    public static void setSettingInt(Context context, String strKey, int value) {
        preferences(context).edit().putInt(strKey, value).commit();
    }
}
