/*
 * Checks that LineHeightTextView's getLineHeight follows a lineHeight attribute set on the view
 * itself, or one taken from its text appearance style, and that a theme can switch the
 * appearance's value off. The expected appearance value is 28sp converted to pixels with the
 * activity's display metrics.
 */
package com.ixritro.babygirlphotomontage.girldresses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.util.AttributeSet;
import android.util.TypedValue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.lineheight.LineHeightTextView;

/** LineHeightTextView takes its line height from itself or from its text appearance. */
@RunWith(RobolectricTestRunner.class)
public class LineHeightTest {
    /**
     * Only supplies a context with the app's resources, styles and display metrics.
     */
    final Activity activity = Robolectric.buildActivity(MainActivity.class).create().get();

    int titleLineHeight() {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 28, activity.getResources().getDisplayMetrics());
    }

    @Test
    public void lineHeightOnTheViewApplies() {
        // A px value needs no conversion, so 37px reads back as 37.
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(android.R.attr.lineHeight, "37px").build();
        assertEquals(37, new LineHeightTextView(activity, attrs).getLineHeight());
    }

    @Test
    public void lineHeightOfTheTextAppearanceApplies() {
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(android.R.attr.textAppearance, "@style/TextAppearance.Title").build();
        assertEquals(titleLineHeight(), new LineHeightTextView(activity, attrs).getLineHeight());
    }

    @Test
    public void themeCanTurnTheTextAppearanceLineHeightOff() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.theme, "@style/TestLineHeightOff")
                .addAttribute(android.R.attr.textAppearance, "@style/TextAppearance.Title").build();
        // Only inequality is asserted: the theme must stop the 28sp value from applying, whatever
        // height results instead.
        assertNotEquals(titleLineHeight(), new LineHeightTextView(activity, attrs).getLineHeight());
    }
}
