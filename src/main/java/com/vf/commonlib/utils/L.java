/*
 * Writes error and info lines to the Android log, under the fixed tag "L" unless a tag is given.
 */
package com.vf.commonlib.utils;

import android.util.Log;

/**
 * Log wrapper.
 */
public class L {
    private static final String TAG = "L";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
