package com.ixritro.babygirlphotomontage.girldresses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import app.editor.AppUtils;

/** Dress → background → photo suit with a cropped photo → effects. */
@RunWith(RobolectricTestRunner.class)
public class DressFlowTest {
    @Before
    public void setUp() {
        AppUtils.screenWidth = 320;
        AppUtils.adWidth = 320;
    }

    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** A picked photo: a file the gallery would hand over. */
    static Uri pickedPhoto(Activity activity) throws Exception {
        File file = new File(activity.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(90, 120, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** Runs the crop screen the intent opens and presses done; returns its result code. */
    static int crop(Intent cropIntent) {
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, cropIntent).setup().get();
        TestSupport.idleFor(10);
        crop.doneBtn.performClick();
        assertTrue(crop.isFinishing());
        return shadowOf(crop).getResultCode();
    }

    @Test
    public void dressThenBackgroundCarryTheirIds() {
        DressActivity dress = Robolectric.buildActivity(DressActivity.class).setup().get();
        TestSupport.idleFor(10);
        dress.frameRecyclerView.getChildAt(1).performClick();
        Intent toBg = next(dress);
        assertEquals(BgActivity.class.getName(), toBg.getComponent().getClassName());
        assertEquals(R.drawable.girldress_02, toBg.getIntExtra("dress_id", 0));
        assertEquals(R.drawable.mask_02, toBg.getIntExtra("mask_id", 0));

        BgActivity bg = Robolectric.buildActivity(BgActivity.class, toBg).setup().get();
        TestSupport.idleFor(10);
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
        suit.photoButton.performClick();
        Intent pick = next(suit);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(suit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(pickedPhoto(suit)));
        assertTrue(new File(suit.getCacheDir(), "temp.jpg").exists());
        Intent cropIntent = next(suit);
        assertEquals(CropActivity.class.getName(), cropIntent.getComponent().getClassName());
        assertEquals(Activity.RESULT_OK, crop(cropIntent));
        assertTrue(new File(suit.getCacheDir(), "temp2.jpg").exists());

        shadowOf(suit).receiveResult(cropIntent, Activity.RESULT_OK, null);
        assertEquals(320 / 3, suit.photoBitmap.getWidth());
        assertEquals(320 / 2, suit.photoBitmap.getHeight());
        assertSame(suit.photoBitmap, ((BitmapDrawable) suit.photoImage.getDrawable()).getBitmap());

        // A bar move re-renders from photoBitmap, with the values of all three bars.
        SeekBar contrast = suit.contrastSeekBar;
        contrast.setProgress(40);
        Bitmap shown = ((BitmapDrawable) suit.photoImage.getDrawable()).getBitmap();
        assertNotSame(suit.photoBitmap, shown);
        assertEquals(suit.photoBitmap.getWidth(), shown.getWidth());

        suit.okButton.performClick();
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
        assertEquals(R.drawable.girldress_02, shadowOf(suit.dressImage.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.mask_02, shadowOf(suit.maskLayout.getMask()).getCreatedFromResId());
        suit.bgButton.performClick();
        TestSupport.idleFor(10);
        suit.bgRecyclerView.getChildAt(0).performClick();
        assertEquals(R.drawable.bg_01, shadowOf(suit.bgImage.getBackground()).getCreatedFromResId());
    }
}
