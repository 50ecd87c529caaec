/*
 * Drives the effect screen through Robolectric by building the activity once per test, tapping
 * buttons and list rows, and sending hand-made touch events at sticker corner points. It then
 * checks the overlay background, the sticker list and the saved file. Sticker geometry comes from
 * points(), whose pairs are read here as left-top (0,1), right-top (2,3), right-bottom (6,7) and
 * centre (8,9), so each gesture is aimed at a known handle. The next button writes temp_photo2.jpg
 * to the cache and starts the border screen, carrying on the chain that the mix screens begin with
 * temp_photo1.jpg.
 */
package com.ixritro.babygirlphotomontage.girldresses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.ixritro.stickerview.StickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import app.editor.AppUtils;
import stickers.DrawableSticker;

/** Effects and stickers. */
@RunWith(RobolectricTestRunner.class)
public class EffectTest {
    /**
     * Built fresh in setUp for every test, so no sticker or overlay state carries over from one
     * test to the next.
     */
    EffectActivity effect;

    @Before
    public void setUp() {
        // Fixed before the activity is built so every run starts from the same width.
        AppUtils.screenWidth = 320;
        effect = Robolectric.buildActivity(EffectActivity.class).setup().get();
        TestSupport.idleFor(10);
    }

    /**
     * Sends a single event whose down time and event time are equal; the event is recycled right
     * after dispatch, so it must not be kept or reused.
     */
    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void effectTapSetsTheOverlayAndRowZeroClearsIt() {
        effect.findViewById(R.id.effectBtn).performClick();
        TestSupport.idleFor(10);
        // Row 2 sets effect_02 as the overlay background.
        effect.effectRecyclerView.getChildAt(2).performClick();
        assertEquals(R.drawable.effect_02, shadowOf(effect.effect.getBackground()).getCreatedFromResId());
        // Row 0 does not clear the background to null; it puts the transparent drawable back.
        effect.effectRecyclerView.getChildAt(0).performClick();
        assertEquals(R.drawable.transparent_300x450, shadowOf(effect.effect.getBackground()).getCreatedFromResId());
    }

    @Test
    public void stickerIsAddedDraggedAndClosed() {
        effect.findViewById(R.id.stickerBtn).performClick();
        TestSupport.idleFor(10);
        assertEquals(View.VISIBLE, effect.stickerLayout.getVisibility());
        // Picking a sticker both adds it to the view and hides the picker, which the next two
        // checks hold.
        effect.stickerRecyclerView.getChildAt(0).performClick();
        StickerView stickers = effect.stickerView;
        assertEquals(1, stickers.stickers.size());
        assertEquals(View.GONE, effect.stickerLayout.getVisibility());

        DrawableSticker sticker = stickers.stickers.get(0);
        float[] before = sticker.points();
        // Pressing the centre (8,9) and moving by (30, 20) must shift the sticker by exactly that
        // offset, e.g. a centre at (100, 120) ends at (130, 140).
        touch(stickers, MotionEvent.ACTION_DOWN, before[8], before[9]);
        touch(stickers, MotionEvent.ACTION_MOVE, before[8] + 30, before[9] + 20);
        touch(stickers, MotionEvent.ACTION_UP, before[8] + 30, before[9] + 20);
        float[] after = sticker.points();
        assertEquals(before[8] + 30, after[8], 0.01);
        assertEquals(before[9] + 20, after[9], 0.01);

        // The close icon sits on the left-top corner.
        touch(stickers, MotionEvent.ACTION_DOWN, after[0], after[1]);
        touch(stickers, MotionEvent.ACTION_UP, after[0], after[1]);
        assertEquals(0, stickers.stickers.size());
    }

    @Test
    public void lockedStickersIgnoreTouchesAndATapBesideThemDeselects() {
        effect.stickerView.addSticker(new DrawableSticker(effect.getDrawable(R.drawable.st_01)));
        StickerView stickers = effect.stickerView;
        float[] p = stickers.stickers.get(0).points();
        stickers.setLocked(true);
        // With the view locked the move is dropped, so the centre x stays where it was.
        touch(stickers, MotionEvent.ACTION_DOWN, p[8], p[9]);
        touch(stickers, MotionEvent.ACTION_MOVE, p[8] + 40, p[9]);
        assertEquals(p[8], stickers.stickers.get(0).points()[8], 0.01);
        stickers.setLocked(false);
        // (1, 1) lies outside the sticker, so pressing there clears the selection.
        touch(stickers, MotionEvent.ACTION_DOWN, 1, 1);
        assertNull(stickers.selected);
    }

    @Test
    public void scaleIconScalesAndFlipIconMirrors() {
        effect.stickerView.addSticker(new DrawableSticker(effect.getDrawable(R.drawable.st_01)));
        StickerView stickers = effect.stickerView;
        DrawableSticker sticker = stickers.stickers.get(0);
        float[] p = sticker.points();
        float width = p[2] - p[0];
        // Scale icon at right-bottom: dragged twice as far from the centre.
        touch(stickers, MotionEvent.ACTION_DOWN, p[6], p[7]);
        // The target is the right-bottom corner mirrored away from the centre: with centre (100,
        // 100) and corner (150, 130) the finger ends at (200, 160), twice as far, so the width
        // must double.
        touch(stickers, MotionEvent.ACTION_MOVE, 2 * p[6] - p[8], 2 * p[7] - p[9]);
        touch(stickers, MotionEvent.ACTION_UP, 2 * p[6] - p[8], 2 * p[7] - p[9]);
        p = sticker.points();
        assertEquals(2 * width, p[2] - p[0], 0.01);
        // Flip icon at right-top: left and right swap about the centre.
        touch(stickers, MotionEvent.ACTION_DOWN, p[2], p[3]);
        touch(stickers, MotionEvent.ACTION_UP, p[2], p[3]);
        // Flipping swaps the left and right x values, so the already doubled width comes back
        // negated.
        assertEquals(-2 * width, sticker.points()[2] - sticker.points()[0], 0.01);
    }

    @Test
    public void nextSavesThePictureAndOpensBorders() {
        effect.findViewById(R.id.nextBtn).performClick();
        assertTrue(new File(effect.getCacheDir(), "temp_photo2.jpg").exists());
        assertEquals(BorderActivity.class.getName(), shadowOf(effect).getNextStartedActivity().getComponent().getClassName());
    }
}
