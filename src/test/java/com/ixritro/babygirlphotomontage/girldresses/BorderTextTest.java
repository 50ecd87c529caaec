/*
 * Checks BorderActivity and TextActivity through their views under Robolectric. A border row sets
 * the border view's background, and TextActivity returns text, colour and font as result extras
 * but refuses empty text. A returned text becomes one sticker, and saving writes a JPEG and opens
 * PhotoActivity with its path.
 */
package com.ixritro.babygirlphotomontage.girldresses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.editor.AppUtils;
import media.MediaStoreStub;

/** Borders, text and saving. */
@RunWith(RobolectricTestRunner.class)
public class BorderTextTest {
    @Before
    public void setUp() {
        // AppUtils.screenWidth is static shared state, so each test sets it to 320 first.
        AppUtils.screenWidth = 320;
    }

    BorderActivity border() {
        // setup drives the activity through create, start and resume before its views are used.
        BorderActivity border = Robolectric.buildActivity(BorderActivity.class).setup().get();
        TestSupport.idleFor(10);
        return border;
    }

    @Test
    public void borderTapSetsTheBorderAndRowZeroClearsIt() {
        BorderActivity border = border();
        border.findViewById(R.id.borderbtn).performClick();
        TestSupport.idleFor(10);
        // Row 3 maps to border_03; the shadow's getCreatedFromResId names the resource a drawable
        // was created from.
        border.borderRecyclerView.getChildAt(3).performClick();
        assertEquals(R.drawable.border_03, shadowOf(border.borderView.getBackground()).getCreatedFromResId());
        border.borderRecyclerView.getChildAt(0).performClick();
        // Row 0 is the no-border choice: a transparent drawable rather than a null background.
        assertEquals(R.drawable.transparent_300x450, shadowOf(border.borderView.getBackground()).getCreatedFromResId());
    }

    @Test
    public void textScreenReturnsTextColourAndFont() {
        TextActivity text = Robolectric.buildActivity(TextActivity.class).setup().get();
        TestSupport.idleFor(10);
        // red10 is the text colour before any pick is made.
        assertEquals(text.getColor(R.color.red10), text.inputText.getCurrentTextColor());
        text.inputText.setText("Hello");
        text.colorsRecyclerView.getChildAt(4).performClick();
        // Row 4's expected colour is computed with TextActivity's own toHsvColor, so the test
        // follows that function rather than a fixed value.
        int colour = TextActivity.toHsvColor(80, 1, 1);
        assertEquals(colour, text.inputText.getCurrentTextColor());
        text.fontsLayout.performClick();
        TestSupport.idleFor(10);
        // Font row 2 is expected to come back as LilitaOne-Regular.ttf.
        text.fontsRecyclerView.getChildAt(2).performClick();
        text.doneLayout.performClick();
        assertTrue(text.isFinishing());
        // The result extras are keyed TEXT, COLOR_CODE and TYPEFACE_NAME, the same keys sent back
        // to BorderActivity in returnedTextBecomesASticker.
        Intent result = shadowOf(text).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(text).getResultCode());
        assertEquals("Hello", result.getStringExtra("TEXT"));
        assertEquals(colour, result.getIntExtra("COLOR_CODE", 0));
        assertEquals("LilitaOne-Regular.ttf", result.getStringExtra("TYPEFACE_NAME"));
    }

    @Test
    public void emptyTextKeepsTheScreenOpen() {
        TextActivity text = Robolectric.buildActivity(TextActivity.class).setup().get();
        text.doneLayout.performClick();
        // With an empty field, tapping done shows a toast and the activity stays open.
        assertFalse(text.isFinishing());
        assertEquals("Please enter text", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void returnedTextBecomesASticker() {
        BorderActivity border = border();
        border.findViewById(R.id.textbtn).performClick();
        Intent toText = shadowOf(border).getNextStartedActivity();
        assertEquals(TextActivity.class.getName(), toText.getComponent().getClassName());
        // receiveResult delivers the result to BorderActivity as if TextActivity had finished,
        // without running TextActivity.
        shadowOf(border).receiveResult(toText, Activity.RESULT_OK, new Intent()
                .putExtra("TEXT", "Hi").putExtra("COLOR_CODE", Color.RED).putExtra("TYPEFACE_NAME", "Pacifico-Regular.ttf"));
        assertEquals(1, border.stickerView.stickers.size());
    }

    @Test
    public void saveWritesAJpegToPicturesAndOpensIt() {
        // MediaStoreStub is registered for the media authority before the save.
        Robolectric.setupContentProvider(MediaStoreStub.class, "media");
        BorderActivity border = border();
        border.findViewById(R.id.savebtn).performClick();
        Intent toPhoto = shadowOf(border).getNextStartedActivity();
        assertEquals(PhotoActivity.class.getName(), toPhoto.getComponent().getClassName());
        // The path extra names the written file, which must be non-empty and end in .jpg.
        File saved = new File(toPhoto.getStringExtra("path"));
        assertTrue(saved.length() > 0);
        assertTrue(saved.getName().endsWith(".jpg"));
        // The parent folder is checked exactly, under the external storage Pictures directory.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Pictures/PicStudio/DressPhotoEditor"), saved.getParentFile());
    }
}
