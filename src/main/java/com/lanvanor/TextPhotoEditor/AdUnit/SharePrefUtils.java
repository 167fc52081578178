/*
 * Gives static access to the app's default SharedPreferences, so ad code can read settings without
 * holding a Context.
 */
package com.lanvanor.TextPhotoEditor.AdUnit;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Reads the app's default preferences. init is called once by MyApplication before any screen
 * reads a value.
 */
public class SharePrefUtils {

    private static SharedPreferences mSharedPreferences;

    public static void init(Context context) {
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Throws NullPointerException if init has not run, because the field is still null; returns
     * defaultValue when the key is absent.
     */
    public static String getString(String key, String defaultValue) {
        return mSharedPreferences.getString(key, defaultValue);
    }
}
