/*
 * Walks the dress-montage flow under Robolectric. A dress pick opens BgActivity with dress and
 * mask ids, and a background pick opens PhotoSuitActivity with all three ids and finishes
 * BgActivity. On the suit screen, a picked and cropped photo is shown, re-rendered when a bar
 * moves, and saved before EffectActivity opens. The panels swap dress, mask and background, and
 * the crop screen follows a drag.
 */
package com.ixritro.babygirlphotomontage.girldresses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import app.editor.AppUtils;

/** Dress → background → photo suit with a cropped photo → effects. */
@RunWith(RobolectricTestRunner.class)
public class DressFlowTest {
    @Before
    public void setUp() {
        AppUtils.screenWidth = 320;
        // Both static widths are fixed at 320 before each test; the photo size asserted below is
        // written in terms of 320.
        AppUtils.adWidth = 320;
    }

    static Intent next(Activity activity) {
        // getNextStartedActivity consumes the intent, so each call returns the next started intent
        // or null.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void dressThenBackgroundCarryTheirIds() {
        DressActivity dress = Robolectric.buildActivity(DressActivity.class).setup().get();
        TestSupport.idleFor(10);
        // Child 1 is the second dress, so girldress_02 and its matching mask_02 are expected.
        dress.frameRecyclerView.getChildAt(1).performClick();
        Intent toBg = next(dress);
        assertEquals(BgActivity.class.getName(), toBg.getComponent().getClassName());
        assertEquals(R.drawable.girldress_02, toBg.getIntExtra("dress_id", 0));
        assertEquals(R.drawable.mask_02, toBg.getIntExtra("mask_id", 0));

        // Passing toBg as the launch intent gives BgActivity the dress and mask extras.
        BgActivity bg = Robolectric.buildActivity(BgActivity.class, toBg).setup().get();
        TestSupport.idleFor(10);
        // Child 2 carries bg_03, which is forwarded together with the two earlier ids.
        bg.bgRecyclerView.getChildAt(2).performClick();
        Intent toSuit = next(bg);
        assertEquals(PhotoSuitActivity.class.getName(), toSuit.getComponent().getClassName());
        assertEquals(R.drawable.bg_03, toSuit.getIntExtra("bg_id", 0));
        assertEquals(R.drawable.girldress_02, toSuit.getIntExtra("dress_id", 0));
        assertEquals(R.drawable.mask_02, toSuit.getIntExtra("mask_id", 0));
        assertTrue(bg.isFinishing());
    }

    @Test
    public void pickedPhotoIsCroppedAndShownThenAdjustedAndSaved() throws Exception {
        PhotoSuitActivity suit = Robolectric.buildActivity(PhotoSuitActivity.class).setup().get();
        TestSupport.idleFor(10);
        TestSupport.pickAndCrop(suit, R.id.photobtn);
        // Both cache files remain afterwards: temp.jpg from the pick and temp2.jpg from the crop.
        assertTrue(new File(suit.getCacheDir(), "temp.jpg").exists());
        assertTrue(new File(suit.getCacheDir(), "temp2.jpg").exists());
        // With a width of 320, the expected photo is 106 by 160, since 320 / 3 is integer
        // division.
        assertEquals(320 / 3, suit.photoBitmap.getWidth());
        assertEquals(320 / 2, suit.photoBitmap.getHeight());
        // Before any adjustment, the view shows photoBitmap itself.
        assertSame(suit.photoBitmap, ((BitmapDrawable) suit.photoImage.getDrawable()).getBitmap());

        // A bar move re-renders from photoBitmap, with the values of all three bars.
        SeekBar contrast = suit.contrastSeekBar;
        // Changing the progress runs the bar's listener at once.
        contrast.setProgress(40);
        Bitmap shown = ((BitmapDrawable) suit.photoImage.getDrawable()).getBitmap();
        // The rendered result is a new bitmap of the same width, so photoBitmap stays the
        // untouched source.
        assertNotSame(suit.photoBitmap, shown);
        assertEquals(suit.photoBitmap.getWidth(), shown.getWidth());

        suit.okButton.performClick();
        // The OK button writes temp_photo1.jpg to the cache before EffectActivity opens.
        assertTrue(new File(suit.getCacheDir(), "temp_photo1.jpg").exists());
        assertEquals(EffectActivity.class.getName(), next(suit).getComponent().getClassName());
    }

    @Test
    public void dressAndBackgroundPanelsChangeThePicture() {
        PhotoSuitActivity suit = Robolectric.buildActivity(PhotoSuitActivity.class).setup().get();
        suit.dressButton.performClick();
        TestSupport.idleFor(10);
        RecyclerView dresses = suit.dressRecyclerView;
        dresses.getChildAt(1).performClick();
        // Dress row 1 changes both the dress image and the mask layout's mask, keeping the pair in
        // step.
        assertEquals(R.drawable.girldress_02, shadowOf(suit.dressImage.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.mask_02, shadowOf(suit.maskLayout.getMask()).getCreatedFromResId());
        suit.bgButton.performClick();
        TestSupport.idleFor(10);
        suit.bgRecyclerView.getChildAt(0).performClick();
        // Background row 0 is bg_01.
        assertEquals(R.drawable.bg_01, shadowOf(suit.bgImage.getBackground()).getCreatedFromResId());
    }

    @Test
    public void cropPhotoFollowsADrag() {
        CropActivity crop = Robolectric.buildActivity(CropActivity.class).setup().get();
        EffectTest.touch(crop.photo, MotionEvent.ACTION_DOWN, 10, 10);
        EffectTest.touch(crop.photo, MotionEvent.ACTION_MOVE, 40, 30);
        float[] values = new float[9];
        crop.photo.getImageMatrix().getValues(values);
        // A drag from (10, 10) to (40, 30) must leave a translation of (30, 20) in the image
        // matrix.
        assertEquals(30f, values[Matrix.MTRANS_X], 0.01);
        assertEquals(20f, values[Matrix.MTRANS_Y], 0.01);
    }
}
