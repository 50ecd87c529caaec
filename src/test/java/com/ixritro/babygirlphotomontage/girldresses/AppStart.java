/*
 * Drives the app's first two screens under Robolectric. It starts TestSupport's server, registers
 * MediaStoreStub for the media authority and builds WelcomeActivity. It then waits for
 * AppUtils.apps to fill and idles for 2500 more before opening whatever activity WelcomeActivity
 * started.
 */
package com.ixritro.babygirlphotomontage.girldresses;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.editor.AppUtils;
import media.MediaStoreStub;

/**
 * The start command (README): WelcomeActivity run as the phone would, with the stand-in server and
 * MediaStore; prints each screen that opens. Left out of the test run; run with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        TestSupport.startServer();
        Robolectric.setupContentProvider(MediaStoreStub.class, "media");
        Activity screen = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        System.out.println("opened " + screen.getClass().getSimpleName());
        // Waits on the shared AppUtils.apps list, whose size is printed at the end.
        TestSupport.idleUntil(() -> !AppUtils.apps.isEmpty());
        TestSupport.idleFor(2500);
        Intent next = shadowOf(screen).getNextStartedActivity();
        // The next activity is built with the started intent, so it receives that intent's extras.
        // If no activity was started, this line fails.
        screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        System.out.println("opened " + screen.getClass().getSimpleName());
        System.out.println("promoted apps loaded: " + AppUtils.apps.size());
    }
}
