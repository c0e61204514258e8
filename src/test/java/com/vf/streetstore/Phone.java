package com.vf.streetstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.lzy.okgo.OkGo;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.net.ConnectException;
import java.time.Duration;

import okhttp3.OkHttpClient;

/**
 * Uses the app as a person would under Robolectric: opens each screen the app starts, lets its
 * delayed posts and the server's replies run, and prints what each screen shows.
 */
public final class Phone {
    private Phone() {
    }

    public static <T extends Activity> T launch(Class<T> screen) {
        return open(new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        try {
            Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(screen, intent).setup().get();
            settle();
            System.out.println("[" + screen.getSimpleName() + "] " + texts(activity));
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the next screen the app has started, or gives null when it started none. */
    public static Activity next() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : open(intent);
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        settle();
    }

    /** Lets the requests under way answer and runs what is due on the main thread. */
    public static void settle() {
        for (int i = 0; i < 2000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0
                    && shadowOf(Looper.getMainLooper()).isIdle()) {
                return;
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("the app did not settle");
    }

    /** Runs the app's clock on by ms, a tenth of a second at a time. */
    public static void run(long ms) {
        for (long t = 0; t < ms; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            settle();
        }
    }

    private static OkHttpClient online;

    /** Cuts the app off the network (each request then fails as with no connection), or puts it back. */
    public static void offline(boolean off) {
        if (off) online = OkGo.getInstance().getOkHttpClient();
        OkGo.getInstance().setOkHttpClient(!off ? online : online.newBuilder().addInterceptor(chain -> {
            throw new ConnectException("offline");
        }).build());
    }

    /** With no connection, pulls the layout down and then up: each pull must end. Then goes back online. */
    public static void pullOffline(View layout) {
        offline(true);
        if (layout instanceof SmartRefreshLayout) {
            SmartRefreshLayout pull = (SmartRefreshLayout) layout;
            MarketTest.pull(pull, true);
            assertEquals(RefreshState.None, pull.getState());
            MarketTest.pull(pull, false);
            run(3000);
            assertEquals(RefreshState.None, pull.getState());
        } else {
            TwinklingRefreshLayout pull = (TwinklingRefreshLayout) layout;
            pull.startRefresh();
            settle();
            assertFalse(pull.isRefreshing());
            pull.startLoadMore();
            settle();
            assertFalse(pull.isLoadingMore());
        }
        offline(false);
    }

    /** Whether the screen's loading popup is up. */
    public static boolean loading(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof LoadingPopupView && ((LoadingPopupView) content.getChildAt(i)).isShow()) return true;
        }
        return false;
    }

    /** The texts of the screen's visible text views, in layout order. */
    public static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The visible texts under a view. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(out.length() == 0 ? "" : " | ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
