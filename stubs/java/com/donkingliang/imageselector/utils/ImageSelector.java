// Stand-in for the ImageSelector library (not served by the registry). The gallery is a device, so the
// "picked" files come from a setting: the system property imageselector.picked (comma-separated paths;
// only the first with setSingle(true)). start() answers the activity, after the caller returns, through
// its onActivityResult: RESULT_OK with the paths as the ArrayList<String> extra "select_result", or
// RESULT_CANCELED with no Intent when nothing is picked. No activity (and no manifest entry) is needed:
// the result goes through Activity.createPendingResult, or, where that gives nothing (Robolectric), through
// the activity's own result dispatch.
package com.donkingliang.imageselector.utils;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class ImageSelector {
    public static final String SELECT_RESULT = "select_result";
    public static final String PICKED_PROPERTY = "imageselector.picked";

    public static Builder builder() {
        return new Builder();
    }

    /** The paths the setting picks now. */
    public static ArrayList<String> picked(boolean single) {
        ArrayList<String> paths = new ArrayList<>();
        for (String p : System.getProperty(PICKED_PROPERTY, "").split(",")) {
            if (!p.trim().isEmpty() && !(single && paths.size() == 1)) paths.add(p.trim());
        }
        return paths;
    }

    public static class Builder {
        private boolean single, useCamera = true, canPreview = true;

        public Builder useCamera(boolean b) { useCamera = b; return this; }
        public Builder setSingle(boolean b) { single = b; return this; }
        public Builder canPreview(boolean b) { canPreview = b; return this; }

        public void start(final Activity activity, final int requestCode) {
            final ArrayList<String> paths = picked(single);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    deliver(activity, requestCode, paths);
                }
            });
        }
    }

    private static void deliver(Activity activity, int requestCode, ArrayList<String> paths) {
        Intent data = paths.isEmpty() ? null : new Intent().putStringArrayListExtra(SELECT_RESULT, paths);
        int code = data == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK;
        if (data != null) {
            try {
                PendingIntent pi = activity.createPendingResult(requestCode, data,
                        PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
                if (pi != null) {
                    pi.send(code);
                    return;
                }
            } catch (Exception e) {
                Log.w("ImageSelector", "createPendingResult: " + e);
            }
        }
        // Activity.dispatchActivityResult is how the framework hands an activity its results
        // (with a trailing "reason" argument from API 28, without it before).
        try {
            Method m;
            try {
                m = Activity.class.getDeclaredMethod("dispatchActivityResult",
                        String.class, int.class, int.class, Intent.class, String.class);
            } catch (NoSuchMethodException e) {
                m = Activity.class.getDeclaredMethod("dispatchActivityResult",
                        String.class, int.class, int.class, Intent.class);
            }
            m.setAccessible(true);
            if (m.getParameterTypes().length == 5) m.invoke(activity, null, requestCode, code, data, "ImageSelector");
            else m.invoke(activity, null, requestCode, code, data);
        } catch (ReflectiveOperationException e) {
            Log.w("ImageSelector", "result not delivered: " + e);
        }
    }
}
