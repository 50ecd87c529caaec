/*
 * Runs the greeting screens against a local stub server started before each test. The category
 * list loads over the network, and a category tap waits on an interstitial before it opens the
 * card screen. The card screen fetches the URLs of its category into the shared AppUtils.greetings
 * list, wraps at both ends when browsing and follows swipes. Sharing writes the shown card to the
 * cache and reports the share to the server, and with the server stopped both screens end up
 * empty. File-provider roots are reset in setUp before any share builds a content URI.
 */
package com.ixritro.babygirlphotomontage.girldresses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;

import app.editor.AppUtils;
import app.editor.CategoryAdCallback;
import com.google.android.gms.ads.LoadAdError;
import server.StubServer;

/** Greeting categories and cards from the server. */
@RunWith(RobolectricTestRunner.class)
public class GreetingsTest {
    @Before
    public void setUp() throws Exception {
        AppUtils.screenWidth = 320;
        TestSupport.startServer();
        TestSupport.forgetFileProviderRoots();
    }

    /**
     * Opens the card screen for one category and waits until the first card has been drawn, so
     * callers can browse at once; the count extra travels alongside the category.
     */
    static GreetingActivity cards(String category, int count) throws Exception {
        Intent intent = new Intent().putExtra("name", "Cards").putExtra("category", category).putExtra("count", count);
        GreetingActivity cards = Robolectric.buildActivity(GreetingActivity.class, intent).setup().get();
        TestSupport.idleUntil(() -> cards.greetingImage.getDrawable() != null);
        return cards;
    }

    /**
     * Three-step horizontal drag at y 200 with a midpoint move, 10 ms apart, on the card page; 250
     * to 50 is a leftward swipe that goes forward, 50 to 250 goes back.
     */
    static void swipe(GreetingActivity cards, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        cards.page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 200, 0));
        cards.page.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 200, 0));
        cards.page.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, 200, 0));
    }

    @Test
    public void categoriesComeFromTheServerAndATapOpensTheCardsAfterTheAd() throws Exception {
        GreetingCategoryActivity categories = Robolectric.buildActivity(GreetingCategoryActivity.class).setup().get();
        // Waits for both the three category rows and a loaded interstitial, because the tap below
        // takes the ad path.
        TestSupport.idleUntil(() -> categories.categoryRecyclerView.getChildCount() == 3 && categories.interstitialAd != null);
        TextView name = categories.categoryRecyclerView.getChildAt(2).findViewById(R.id.cat_name);
        assertEquals("Birthday", name.getText().toString());
        categories.categoryRecyclerView.getChildAt(2).performClick();
        // The tap first shows the ad wait; only once it runs out is the card screen started,
        // carrying the category's name, key and card count from the stub data.
        TestSupport.idleFor(2500);
        Intent open = shadowOf(categories).getNextStartedActivity();
        assertEquals(GreetingActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("Birthday", open.getStringExtra("name"));
        assertEquals("Birthday", open.getStringExtra("category"));
        assertEquals(4, open.getIntExtra("count", 0));
    }

    @Test
    public void refreshDuringALoadKeepsOneCopyOfEachCategory() throws Exception {
        // Built with create() only, so the refresh tap lands while the first load is still
        // running.
        GreetingCategoryActivity categories = Robolectric.buildActivity(GreetingCategoryActivity.class).create().get();
        categories.refreshButton.performClick();
        TestSupport.idleUntil(() -> !categories.downloadingDialog.isShowing());
        // The real sleep lets background work from both overlapping loads finish before the count
        // is read; duplicate rows from the two loads would push it above 3.
        Thread.sleep(1000);
        TestSupport.idleFor(10);
        assertEquals(3, AppUtils.categories.size());
    }

    @Test
    public void aCategoryOpensWhenItsAdIsGoneAfterTheWait() throws Exception {
        GreetingCategoryActivity categories = Robolectric.buildActivity(GreetingCategoryActivity.class).setup().get();
        TestSupport.idleUntil(() -> categories.categoryRecyclerView.getChildCount() == 3 && categories.interstitialAd != null);
        categories.categoryRecyclerView.getChildAt(0).performClick();
        // Reports an ad load failure to the callback, so the tap has to go ahead without an ad
        // once the wait ends, closing the loading dialog.
        new CategoryAdCallback(categories, 1).onAdFailedToLoad(new LoadAdError("No fill"));
        TestSupport.idleFor(2500);
        assertFalse(categories.loadingAdDialog.isShowing());
        assertEquals(GreetingActivity.class.getName(), shadowOf(categories).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cardsOfTheCategoryOnlyBrowsedWithButtonsAndSwipes() throws Exception {
        // Loading another category first proves the list is replaced, not appended: only the three
        // morning URLs may remain.
        cards("GoodNight", 3);
        GreetingActivity cards = cards("GoodMorning", 3);
        assertEquals(3, AppUtils.greetings.size());
        for (String url : AppUtils.greetings) assertTrue(url, url.contains("/morning_"));
        // Prev from card 0 wraps to the last card (2 of 3), and next from 2 wraps back to 0.
        cards.prevButton.performClick();
        assertEquals(2, cards.imageIndex);
        cards.nextButton.performClick();
        assertEquals(0, cards.imageIndex);
        swipe(cards, 250, 50);
        assertEquals(1, cards.imageIndex);
        swipe(cards, 50, 250);
        assertEquals(0, cards.imageIndex);
    }

    @Test
    public void shareSendsTheShownCardAndReportsIt() throws Exception {
        GreetingActivity cards = cards("GoodNight", 2);
        // Cleared so that the single sharing post found below belongs to this share.
        StubServer.posts.clear();
        cards.shareButton.performClick();
        assertTrue(new File(cards.getCacheDir(), "temp.jpg").length() > 0);
        Intent chooser = shadowOf(cards).getNextStartedActivity();
        // The chooser wraps the send intent, whose stream is a content URI under the app's
        // file-provider authority.
        Uri stream = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(cards.getString(R.string.file_provider_authorities), stream.getAuthority());
        // The report is posted in the background, hence the wait until exactly one arrives.
        TestSupport.idleUntil(() -> ServerTasksTest.posts("/sharing.php").size() == 1);
        assertTrue(ServerTasksTest.posts("/sharing.php").get(0).endsWith("&share=Share&category=GoodNight"));
    }

    @Test
    public void withTheServerDownBothListsAreEmpty() throws Exception {
        StubServer.stop();
        try {
            // Emptied first so leftovers from other tests cannot make the zero count below pass.
            AppUtils.greetings = new ArrayList<>();
            GreetingCategoryActivity categories = Robolectric.buildActivity(GreetingCategoryActivity.class).setup().get();
            Intent intent = new Intent().putExtra("category", "GoodMorning").putExtra("count", 3);
            GreetingActivity cards = Robolectric.buildActivity(GreetingActivity.class, intent).setup().get();
            // Both loading dialogs must close even though every request fails.
            TestSupport.idleUntil(() -> !categories.downloadingDialog.isShowing() && !cards.loadingDialog.isShowing());
            assertEquals(0, categories.categoryRecyclerView.getChildCount());
            assertEquals(0, AppUtils.greetings.size());
        } finally {
            // Restarted in finally so later tests find the server running even when an assertion
            // here fails.
            TestSupport.startServer();
        }
    }
}
