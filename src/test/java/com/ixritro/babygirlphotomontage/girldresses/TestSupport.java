package com.ixritro.babygirlphotomontage.girldresses;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.core.content.FileProvider;

import java.lang.reflect.Field;

import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import server.StubServer;

/** Shared by the tests: the stand-in server, and waiting for work that crosses threads. */
final class TestSupport {
    private TestSupport() {
    }

    static void startServer() throws Exception {
        StubServer.start(443);
    }

    /** Runs the main looper until the condition holds (background threads post results to it). */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** FileProvider keeps each authority's roots for good; every test has new storage folders. */
    static void forgetFileProviderRoots() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
