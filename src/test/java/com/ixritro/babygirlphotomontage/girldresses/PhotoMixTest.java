/*
 * Tests the background picker that leads into the single-photo mix, the blur helper it relies on,
 * and the mix screen itself. A background row opens the mix with the row's drawable id as "bg_id":
 * at once when no interstitial is held, or after the 2.5 s ad wait otherwise. The mix screen draws
 * a blurred copy of the background in its frame and rebuilds it when the blur bar or the
 * background changes. It applies contrast and opacity to the cropped photo, and on save writes
 * temp_photo1.jpg before opening the effect screen.
 */
package com.ixritro.babygirlphotomontage.girldresses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import app.editor.AppUtils;

/** Photo mix: background picker and the single-photo mix screen. */
@RunWith(RobolectricTestRunner.class)
public class PhotoMixTest {
    @Before
    public void setUp() {
        AppUtils.screenWidth = 320;
    }

    /**
     * Expects the screens to set a BitmapDrawable; any other drawable type makes the cast throw
     * ClassCastException.
     */
    static Bitmap shown(android.graphics.drawable.Drawable drawable) {
        return ((BitmapDrawable) drawable).getBitmap();
    }

    @Test
    public void backgroundTapOpensTheMixDirectlyOrAfterTheAd() {
        BgActivity2 bg = Robolectric.buildActivity(BgActivity2.class).setup().get();
        TestSupport.idleFor(10);
        // Dropping the loaded ad forces the direct path with no wait.
        bg.interstitialAd = null;
        bg.bgRecyclerView.getChildAt(1).performClick();
        Intent open = shadowOf(bg).getNextStartedActivity();
        assertEquals(SinglePhotoMixActivity.class.getName(), open.getComponent().getClassName());
        // Row i carries bg_0(i+1): row 1 gives bg_02 here and row 3 below gives bg_04.
        assertEquals(R.drawable.bg_02, open.getIntExtra("bg_id", 0));

        BgActivity2 withAd = Robolectric.buildActivity(BgActivity2.class).setup().get();
        TestSupport.idleFor(10);
        withAd.bgRecyclerView.getChildAt(3).performClick();
        assertTrue(withAd.loadingAdDialog.isShowing());
        assertNull(shadowOf(withAd).getNextStartedActivity());
        TestSupport.idleFor(2500);
        assertNull(withAd.interstitialAd);
        assertEquals(R.drawable.bg_04, shadowOf(withAd).getNextStartedActivity().getIntExtra("bg_id", 0));
        assertTrue(withAd.isFinishing());
    }

    @Test
    public void blurSoftensASharpEdge() {
        Bitmap edge = Bitmap.createBitmap(8, 1, Bitmap.Config.ARGB_8888);
        edge.setPixels(new int[] {Color.BLACK, Color.BLACK, Color.BLACK, Color.BLACK, Color.WHITE, Color.WHITE, Color.WHITE, Color.WHITE}, 0, 8, 0, 0, 8, 1);
        int[] out = new int[8];
        // Radius 1 averages each pixel with its two neighbours: pixel 3 sees black, black, white,
        // so 255/3 = 85; pixel 4 sees black, white, white, so 170; the end pixels stay pure.
        AppUtils.blurBitmap(null, edge, 1f).getPixels(out, 0, 8, 0, 0, 8, 1);
        assertEquals(Color.BLACK, out[0]);
        assertEquals(Color.rgb(85, 85, 85), out[3]);
        assertEquals(Color.rgb(170, 170, 170), out[4]);
        assertEquals(Color.WHITE, out[7]);
        // At 0.4 no white reaches pixel 3, so the edge stays sharp.
        AppUtils.blurBitmap(null, edge, 0.4f).getPixels(out, 0, 8, 0, 0, 8, 1);
        assertEquals(Color.BLACK, out[3]);
    }

    @Test
    public void mixShowsTheBlurredBackgroundAndThePickedPhoto() throws Exception {
        Intent intent = new Intent().putExtra("bg_id", R.drawable.bg_05);
        SinglePhotoMixActivity mix = Robolectric.buildActivity(SinglePhotoMixActivity.class, intent).setup().get();
        TestSupport.idleFor(10);
        Bitmap framed = shown(mix.frame.getBackground());
        assertEquals(mix.frameBitmap.getWidth(), framed.getWidth());
        mix.blurSeekbar.setProgress(12);
        // Moving the bar swaps in a new bitmap rather than drawing over the old one.
        assertNotSame(framed, shown(mix.frame.getBackground()));
        // A background tap puts the new background, blurred at 5, in the frame.
        mix.findViewById(R.id.bgbtn).performClick();
        TestSupport.idleFor(10);
        Bitmap before = mix.frameBitmap;
        mix.bgRecyclerView.getChildAt(2).performClick();
        assertNotSame(before, mix.frameBitmap);
        assertEquals(5, mix.blurSeekbar.getProgress());

        TestSupport.pickAndCrop(mix, R.id.photobtn);
        // After the pick and crop the photo view shows photoBitmap itself.
        assertEquals(mix.photoBitmap, shown(mix.photo.getDrawable()));

        mix.contrastSeekbar.setProgress(40);
        // Contrast draws into a new bitmap and leaves photoBitmap untouched as the source.
        assertNotSame(mix.photoBitmap, shown(mix.photo.getDrawable()));
        mix.opacitySeekbar.setProgress(25);
        // Opacity 25 gives alpha 0.5.
        assertEquals(0.5f, mix.photo.getAlpha(), 0.001);

        mix.findViewById(R.id.savebtn).performClick();
        assertTrue(new File(mix.getCacheDir(), "temp_photo1.jpg").exists());
        assertEquals(EffectActivity.class.getName(), shadowOf(mix).getNextStartedActivity().getComponent().getClassName());
    }
}
