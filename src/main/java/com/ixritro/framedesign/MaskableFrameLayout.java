/*
 * Clips its children to a drawable's alpha. setMask loads the drawable and requests a redraw, and
 * dispatchDraw composites the mask over the children in offscreen layers. With no mask set, it
 * draws like a plain FrameLayout.
 */
package com.ixritro.framedesign;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

/**
 * A frame whose children show only where its mask drawable, stretched over the frame, is opaque.
 */
public class MaskableFrameLayout extends FrameLayout {

    private Drawable mask;
    private final Paint maskPaint = new Paint();

    public MaskableFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // DST_IN keeps the destination only where the drawn source has alpha, scaled by that
        // alpha.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    public void setMask(int drawableRes) {
        mask = ContextCompat.getDrawable(getContext(), drawableRes);
        invalidate();
    }

    public Drawable getMask() {
        return mask;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (mask == null) {
            super.dispatchDraw(canvas);
            return;
        }
        // The outer layer isolates the children, so DST_IN cuts only them and not whatever lies
        // behind this view.
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        super.dispatchDraw(canvas);
        // The mask's layer is laid over the children with DST_IN: they keep the mask's alpha.
        canvas.saveLayer(0, 0, getWidth(), getHeight(), maskPaint);
        // Bounds are reset on every draw so the mask follows any change in the view's size.
        mask.setBounds(0, 0, getWidth(), getHeight());
        mask.draw(canvas);
        // Restoring to the outer count pops both layers: the mask layer composites into the
        // children's layer, then the result is drawn onto the canvas.
        canvas.restoreToCount(layer);
    }
}
