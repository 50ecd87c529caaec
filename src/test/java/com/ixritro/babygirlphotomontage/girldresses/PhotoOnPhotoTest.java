/*
 * Picks and crops a photo on the photo-on-photo screen, then checks four things. A blurred copy
 * must fill the background at the source's width, while the photo view shows a separate bitmap at
 * partial opacity. The blur and opacity bars must rebuild or adjust these, and save must write
 * temp_photo1.jpg and open the effect screen.
 */
package com.ixritro.babygirlphotomontage.girldresses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import app.editor.AppUtils;

/** Photo on photo: the cropped photo in front of its own blurred copy. */
@RunWith(RobolectricTestRunner.class)
public class PhotoOnPhotoTest {
    @Test
    public void pickedPhotoStandsOverItsBlurAndIsSaved() throws Exception {
        AppUtils.screenWidth = 320;
        PhotoOnPhotoActivity screen = Robolectric.buildActivity(PhotoOnPhotoActivity.class).setup().get();
        TestSupport.idleFor(10);
        TestSupport.pickAndCrop(screen, R.id.photobtn);

        Bitmap background = ((BitmapDrawable) screen.backgroundView.getBackground()).getBitmap();
        assertEquals(screen.sourceBitmap.getWidth(), background.getWidth());
        // A fresh pick starts at blur 25 with alpha 0.75.
        assertEquals(25, screen.blurSeekBar.getProgress());
        assertEquals(0.75f, screen.photoView.getAlpha(), 0.001);
        assertNotSame(screen.sourceBitmap, ((BitmapDrawable) screen.photoView.getDrawable()).getBitmap());

        screen.blurSeekBar.setProgress(10);
        // Lowering the blur builds a new background bitmap rather than changing the old one.
        assertNotSame(background, ((BitmapDrawable) screen.backgroundView.getBackground()).getBitmap());
        screen.opacitySeekBar.setProgress(75);
        // Opacity 75 is full alpha, 1.
        assertEquals(1f, screen.photoView.getAlpha(), 0.001);

        screen.findViewById(R.id.savebtn).performClick();
        assertTrue(new File(screen.getCacheDir(), "temp_photo1.jpg").exists());
        assertEquals(EffectActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
