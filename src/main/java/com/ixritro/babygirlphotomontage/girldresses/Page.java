/*
 * Relative layout that reports a click for each touch event reaching its onTouchEvent, whether
 * down, move or up, before the normal touch handling runs.
 */
package com.ixritro.babygirlphotomontage.girldresses;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public final class Page extends RelativeLayout {
    public Page(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override public final boolean onTouchEvent(MotionEvent event) {
        super.performClick();
        return super.onTouchEvent(event);
    }

    @Override public final boolean performClick() {
        return super.performClick();
    }
}
