package com.telvevio.dhcontrol.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Thin wrapper over one private SharedPreferences file.
 */
public class PreferenceUtil {

    private final SharedPreferences preferences;

    public PreferenceUtil(Context context, String fileName) {
        preferences = context.getApplicationContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    /**
     * A null value removes the key, so the next read returns the default.
     */
    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
