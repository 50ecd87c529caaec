/*
 * Covers the app's start: the splash screen's timed hand-off to the main screen, the main buttons'
 * targets, the promoted-app list that counts taps in preferences and opens the store, and the
 * banner that is configured only once its container has been laid out. Each test fixes the screen
 * width and points AppUtils.prefs at a test preferences file before building any screen.
 */
package com.ixritro.babygirlphotomontage.girldresses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import app.editor.AdLayoutListener;
import app.editor.AppItem;
import app.editor.AppUtils;

/** The start: splash, main screen, promoted apps, banners. */
@RunWith(RobolectricTestRunner.class)
public class MainFlowTest {
    @Before
    public void setUp() {
        AppUtils.screenWidth = 320;
        // Tap counters are read back from this file, so it must be set before MainActivity is
        // built.
        AppUtils.prefs = RuntimeEnvironment.getApplication().getSharedPreferences("test", Context.MODE_PRIVATE);
    }

    @Test
    public void splashOpensMainAfterTwoAndAHalfSeconds() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Nothing may start by 2400 ms; the next 100 ms reach the 2.5 s mark, when main opens and
        // the splash finishes.
        TestSupport.idleFor(2400);
        assertNull(shadowOf(welcome).getNextStartedActivity());
        TestSupport.idleFor(100);
        assertEquals(MainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void eachMainButtonOpensItsFlow() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Parallel arrays: button i must start screen i, so the two must stay the same length and
        // order.
        int[] buttons = {R.id.dressBtn, R.id.photoMixBtn, R.id.photoOnPhotoBtn, R.id.albumBtn, R.id.greetingsBtn};
        Class<?>[] screens = {DressActivity.class, BgActivity2.class, PhotoOnPhotoActivity.class, AlbumActivity.class, GreetingCategoryActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void promotedAppsShowAndATapCountsAndOpensTheStore() {
        // Set before the main screen is built, which lists one row per item here.
        AppUtils.apps = new ArrayList<>(Arrays.asList(
                new AppItem("market://details?id=one.app", "one.app", "https://publisher.example/none.png", "One"),
                new AppItem("market://details?id=two.app", "two.app", "https://publisher.example/none.png", "Two")));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.idleFor(100);
        RecyclerView list = main.findViewById(R.id.appsRecyclerView);
        assertEquals(2, list.getChildCount());
        list.getChildAt(1).performClick();
        // The counter key is "track_" plus the package name, and a single tap takes it from 0 to
        // 1.
        assertEquals(1, AppUtils.prefs.getInt("track_two.app", 0));
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("market://details?id=two.app"), store.getData());
        // The view intent is pinned to the store package rather than left open to any handler.
        assertEquals("com.android.vending", store.getPackage());
    }

    @Test
    public void bannerGetsItsUnitAndOneRequestOnce() {
        CropActivity crop = Robolectric.buildActivity(CropActivity.class).setup().get();
        TestSupport.idleFor(10);
        FrameLayout container = crop.adContainer;
        // Forcing a layout pass lets the banner configure itself; it must then hold the banner
        // unit and exactly one request.
        container.requestLayout();
        TestSupport.idleFor(10);
        AdView banner = (AdView) container.getChildAt(0);
        assertEquals(crop.getString(R.string.admob_banner_id), banner.getAdUnitId());
        assertEquals(1, banner.loadedRequests.size());
    }

    @Test
    public void bannerWaitsForALaidOutContainer() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
        AdView banner = new AdView(main);
        new FrameLayout(main).addView(banner);
        // Calls the layout listener directly for a container that was never laid out, so the
        // banner must stay without a unit and without any request.
        new AdLayoutListener(main, banner, 1).onGlobalLayout();
        assertNull(banner.getAdUnitId());
        assertEquals(0, banner.loadedRequests.size());
    }
}
