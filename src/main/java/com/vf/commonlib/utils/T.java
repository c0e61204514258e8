/*
 * Shows a short toast with the given text in the given context.
 */
package com.vf.commonlib.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts.
 */
public class T {
    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
