/*
 * Reads and writes the app's private "qbm" preferences through the application context, so any
 * screen can use it. Getters return "" or 0 for a missing key, so callers cannot tell a missing
 * key from one saved as that value. Writes use apply, which updates memory at once and saves to
 * disk in the background.
 */
package com.jalrotro.qbm.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalrotro.qbm.app.App;

/**
 * The app's saved settings (the user's uid and phone, popup times and the like).
 */
public class SpUtil {
    /**
     * Looked up on every call. Android keeps one SharedPreferences instance per name, so the
     * repeated lookups share the same data.
     */
    private static SharedPreferences sp() {
        return App.getAppContext().getSharedPreferences("qbm", Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        return sp().getString(key, "");
    }

    public static void putString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public static long getLong(String key) {
        return sp().getLong(key, 0L);
    }

    public static void putLong(String key, long value) {
        sp().edit().putLong(key, value).apply();
    }

    public static int getInt(String key) {
        return sp().getInt(key, 0);
    }

    public static void putInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public static void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public static void remove(String key) {
        sp().edit().remove(key).apply();
    }
}
