package com.vf.streetstore;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.blankj.utilcode.util.Utils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import stubs.backend.BackendServer;

/** The app under Robolectric, pointed at the backend stand-in on loopback. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    public static final BackendServer SERVER = BackendServer.start();

    static {
        System.setProperty("streetstore.backend", SERVER.baseUrl());
        System.setProperty("streetstore.oss", "http://localhost:" + SERVER.port());
    }

    protected final Context context = RuntimeEnvironment.getApplication();

    /** Runs before App is created, so that the setting above is in place when App builds its client. */
    @BeforeClass
    public static void startBackend() {
    }

    /** blankj's Utils (ActivityUtils, PermissionUtils) keeps the first Application it saw; each test has its own. */
    @Before
    public void freshApplication() {
        Utils.init(RuntimeEnvironment.getApplication());
    }

    /** Runs the main looper until the condition holds (replies arrive on OkHttp's threads). */
    public static void until(BooleanSupplier condition) {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        if (!condition.getAsBoolean()) throw new AssertionError("timed out");
    }
}
