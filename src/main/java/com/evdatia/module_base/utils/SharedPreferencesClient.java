package com.evdatia.module_base.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings file, "SharedPreferencesClient" (the file PreferenceUtils.clearPreference
 * clears). The Application hands in its context once with init before any read or write.
 */
public class SharedPreferencesClient {

    private static final String NAME = "SharedPreferencesClient";

    private static Context context;

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static SharedPreferences sp() {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public static void putInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public static void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }
}
