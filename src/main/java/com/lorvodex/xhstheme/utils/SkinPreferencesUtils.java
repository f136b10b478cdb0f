package com.lorvodex.xhstheme.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The skin library's own SharedPreferences file.
 */
public class SkinPreferencesUtils {
    private static final String PREF_NAME = "xhs_theme_skin";

    private SkinPreferencesUtils() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void putBooleanApply(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static void putIntApply(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static long getLong(Context context, String key, long defValue) {
        return prefs(context).getLong(key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).commit();
    }

    public static String getString(Context context, String key) {
        return prefs(context).getString(key, null);
    }
}
