package com.vf.streetstore;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import stubs.backend.BackendServer;

/** The backend stand-in on loopback for the tests, with the app pointed at it before App starts. */
public final class TestBackend {
    public static final BackendServer SERVER = BackendServer.start();

    static {
        System.setProperty("streetstore.backend", SERVER.baseUrl());
    }

    private TestBackend() {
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
