/*
 * Static helpers that save and read typed values in one private SharedPreferences file named by
 * PREFIX_NAME. Each setter opens that file, writes a single key and commits it before returning.
 * Each getter returns a fixed default when the key is absent, so callers never see a missing value
 * except from getSet. Lists are stored as Gson JSON strings. The set and list setters ignore null
 * or empty input, so to clear those keys use removeKey.
 */
package com.norverex.assistant.mp.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class UserPreferenceLogin {
    public static final String NOT_FIRST_IN = "not_first_in";//第一次登陆
    public static final String FIRST_LOCATION_PERMISSION = "first_location_permission";//第一次申请定位成功，不在提示向定位权限
    public static final String GetTokenTime = "GetTokenTime";
    /**
     * Name of the preference file that every method opens, so changing it leaves all values saved
     * earlier unreadable through this class.
     */
    public static final String PREFIX_NAME = "user_prefer_login";

    //==============================  String  ================================
    public static void setSettingString(Context context, String key, String value) {
        SharedPreferences settings = context.getSharedPreferences(PREFIX_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        // commit() writes to disk synchronously on the calling thread; its boolean success result
        // is discarded.
        editor.commit();
    }

    public static String getSettingString(Context context, String strKey) {
        SharedPreferences setting = context.getSharedPreferences(PREFIX_NAME, Context.MODE_PRIVATE);
        // An absent key reads as an empty string, so an unset key looks the same as one saved as
        // "".
        return setting.getString(strKey, "");
    }

    //==============================  Long  ================================
    public static void setSettingLong(Context context, String key, Long value) {
        SharedPreferences settings = context.getSharedPreferences(PREFIX_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        // value is a boxed Long, so passing null throws NullPointerException when it is unboxed
        // here.
        editor.putLong(key, value);
        editor.commit();
    }

    public static Long getSettingLong(Context context, String strKey) {
        SharedPreferences setting = context.getSharedPreferences(PREFIX_NAME, Context.MODE_PRIVATE);
        // An absent key reads as 0, the same as a stored zero.
        return setting.getLong(strKey, 0L);
    }

    //================================  Boolean   ======================================
    public static void setSettingBoolean(Context context, String strKey, boolean value) {
        SharedPreferences settings = context.getSharedPreferences(PREFIX_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(strKey, value);
        editor.commit();
    }

    public static boolean getSettingBoolean(Context context, String strKey) {
        SharedPreferences setting = context.getSharedPreferences(PREFIX_NAME, Context.MODE_PRIVATE);
        return setting.getBoolean(strKey, false);
    }

    /**
     * Same lookup as getSettingBoolean, but an absent key reads as true instead of false.
     */
    public static boolean getSettingBoolean2(Context context, String strKey) {
        SharedPreferences setting = context.getSharedPreferences(PREFIX_NAME, Context.MODE_PRIVATE);
        return setting.getBoolean(strKey, true);
    }

    //===============================================  Int   ===========================================
    public static void setSettingInt(Context context, String strKey, int value) {
        SharedPreferences settings = context.getSharedPreferences(PREFIX_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(strKey, value);
        editor.commit();
    }
    public static void setSet(Context context, String strKey, Set<String> set) {
        // A null or empty set skips the write, so any earlier set under this key stays stored.
        if (set != null && set.size() > 0) {
            SharedPreferences settings = context.getSharedPreferences(PREFIX_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putStringSet(strKey, set);
            editor.commit();
        }
    }
    public static Set<String> getSet(Context context, String strKey) {
        SharedPreferences setting = context.getSharedPreferences(PREFIX_NAME, Context.MODE_PRIVATE);
        // Unlike the other getters, this one returns null when the key is absent.
        return setting.getStringSet(strKey, null);
    }
    public static <T> void setDataList(Context context, String strKey, List<T> datalist) {
        // An empty or null list returns without writing, so the previous JSON under the key is
        // kept.
        if (null == datalist || datalist.size() <= 0)
            return;
        Gson gson = new Gson();
        //转换成json数据，再保存
        String strJson = gson.toJson(datalist);
        SharedPreferences settings = context.getSharedPreferences(PREFIX_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(strKey, strJson);
        editor.commit();
    }
    public static <T> List<T> getDataList(Context context, String strKey) {
        List<T> datalist = new ArrayList<>();
        String strJson = context.getSharedPreferences(PREFIX_NAME, Context.MODE_PRIVATE).getString(strKey, null);
        // An absent key gives a new empty list rather than null.
        if (null == strJson) {
            return datalist;
        }
        Gson gson = new Gson();
        // T is erased at runtime, so Gson builds the elements from the JSON alone: a JSON object
        // comes back as a Gson map, not as the caller's class.
        Type type = new TypeToken<List<T>>() {
        }.getType();
        datalist = gson.fromJson(strJson, type);
        return datalist;
    }

    public static int getSettingInt(Context context, String strKey) {
        SharedPreferences setting = context.getSharedPreferences(PREFIX_NAME, Context.MODE_PRIVATE);
        return setting.getInt(strKey, 0);
    }
    public static int getSetBodySignInt(Context context, String strKey) {
        SharedPreferences setting = context.getSharedPreferences(PREFIX_NAME, Context.MODE_PRIVATE);
        // Same as getSettingInt except that an absent key reads as 2.
        return setting.getInt(strKey, 2);
    }

    // 版本号使用 MODE_PRIVATE 模式读写
    public static void setSettingVersion(Context context, String strKey, int value) {
        // Uses the same file and putInt as setSettingInt, so a key written by either method can be
        // read by getSettingInt or getSettingVersion.
        SharedPreferences settings = context.getSharedPreferences(PREFIX_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(strKey, value);
        editor.commit();
    }

    public static int getSettingVersion(Context context, String strKey) {
        SharedPreferences setting = context.getSharedPreferences(PREFIX_NAME, Context.MODE_PRIVATE);
        return setting.getInt(strKey, 0);
    }

    //===============================================  remove  =================================
    public static void removeKey(Context context, String strKey) {
        SharedPreferences settings = context.getSharedPreferences(PREFIX_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        // Removing a key that is not stored leaves the file unchanged.
        editor.remove(strKey);
        editor.commit();
    }
}
