/*
 * Helpers for Robolectric tests: start the local HTTPS stub server, pump the main looper until
 * work from background threads has landed, clear FileProvider's cached roots between tests, and
 * drive a whole pick-and-crop round trip through an activity. Results that background threads post
 * only reach the test when idleUntil or idleFor runs the main looper, so tests call one of them
 * after any action that starts such work.
 */
package com.ixritro.babygirlphotomontage.girldresses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import androidx.core.content.FileProvider;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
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
        // Calling this more than once does nothing after the first call, because StubServer.start
        // returns early while a server is running.
        StubServer.start(443);
    }

    /** Runs the main looper until the condition holds (background threads post results to it). */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // Runs at most 500 rounds of 10 ms, about five seconds. If the condition never holds, the
        // loop simply ends without failing, so callers must assert afterwards.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // This last idle runs tasks that were posted during the round that made the condition
        // true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** FileProvider keeps each authority's roots for good; every test has new storage folders. */
    static void forgetFileProviderRoots() throws Exception {
        // The field is static and private, so it is read by name with get(null). If it is renamed,
        // getDeclaredField throws NoSuchFieldException.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /**
     * Taps the photo button, hands over a picked photo as the gallery would, presses done on the
     * crop screen that opens and hands its result back.
     */
    static void pickAndCrop(Activity activity, int photoButton) throws Exception {
        activity.findViewById(photoButton).performClick();
        // Each call takes the next intent off Robolectric's queue of started activities, so the
        // later call returns the crop screen's intent rather than this one.
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picked = new File(activity.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // A real 90×120 PNG is written so that the picked Uri points at an image that can be
            // decoded.
            Bitmap.createBitmap(90, 120, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent cropIntent = shadowOf(activity).getNextStartedActivity();
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, cropIntent).setup().get();
        // Lets main-looper tasks due within 10 ms run before done is pressed.
        idleFor(10);
        crop.doneBtn.performClick();
        assertTrue(crop.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        // The crop screen's own result data is not passed on: the caller gets RESULT_OK with null
        // data.
        shadowOf(activity).receiveResult(cropIntent, Activity.RESULT_OK, null);
    }

    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
