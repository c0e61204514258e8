/*
 * Wraps one private SharedPreferences file named "sp". put picks the editor method from the
 * value's runtime type and saves with apply(), which does not wait for the write to disk. get
 * picks the getter from the default's type, so a key must be read with a default of the same type
 * it was stored as.
 */
package com.vf.commonlib.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Shared preferences: values are stored by their type (String, int or boolean) and read back as
 * the type of the default value.
 */
public class SP {
    private static final String FILE_NAME = "sp";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // Any other type, such as a Long or Double, is stored as its toString() text, and null
            // is passed on as a null string.
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = prefs(context);
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        }
        return sp.getString(key, (String) defaultValue);
    }

    /**
     * Reads with a fixed default of false, so a key that was never stored reads false.
     */
    public static boolean getBoolean(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }
}
