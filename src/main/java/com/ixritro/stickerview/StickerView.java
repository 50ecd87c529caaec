/*
 * Keeps stickers in a list whose order is both draw order and hit-test order, and draws them after
 * the child views so they sit on top. Icon positions come from the selected sticker's points(),
 * indexed by each icon's gravity, both when drawing and when testing a touch. On ACTION_DOWN a
 * gesture records the selected sticker's matrix, the touch point, and the touch's distance and
 * angle from the sticker's centre. Every ACTION_MOVE restores that matrix and applies the total
 * change since the down event, so errors do not build up across events.
 */
package com.ixritro.stickerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import stickers.DrawableSticker;
import stickers.IconEvent;
import stickers.StickerIcon;

/**
 * A frame that draws stickers over its children. A tap selects the sticker under it and shows the
 * icons at its corners; dragging moves it, and the icons remove, scale and rotate, or mirror it.
 * When locked it takes no touches and shows no icons.
 */
public class StickerView extends FrameLayout {

    /**
     * Public and mutable. Later entries draw over earlier ones and are found first by stickerAt.
     */
    public final List<DrawableSticker> stickers = new ArrayList<>();
    public DrawableSticker selected;
    private List<StickerIcon> icons = new ArrayList<>();
    private boolean locked;
    private StickerIcon activeIcon;
    /**
     * Copy of the selected sticker's matrix at ACTION_DOWN; every move rebuilds from it.
     */
    private final Matrix downMatrix = new Matrix();
    private float downX;
    private float downY;
    private float downDistance;
    private float downAngle;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void refresh() {
        invalidate();
    }

    public void setIcons(List<StickerIcon> icons) {
        this.icons = icons;
        invalidate();
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
    }

    public void clearSelection() {
        selected = null;
        invalidate();
    }

    /** Adds the sticker in the middle of the view and selects it. */
    public void addSticker(DrawableSticker sticker) {
        // setTranslate replaces any earlier transform. A 100×50 sticker in a 320×480 view lands at
        // (110, 215).
        sticker.matrix.setTranslate((getWidth() - sticker.getWidth()) / 2f, (getHeight() - sticker.getHeight()) / 2f);
        stickers.add(sticker);
        selected = sticker;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (DrawableSticker sticker : stickers) {
            sticker.draw(canvas);
        }
        if (selected != null && !locked) {
            float[] points = selected.points();
            for (StickerIcon icon : icons) {
                // points holds x and y pairs, so gravity g reads entries 2g and 2g+1. Gravity 3,
                // for example, uses the right-bottom corner at entries 6 and 7.
                icon.draw(canvas, points[2 * icon.gravity], points[2 * icon.gravity + 1]);
            }
        }
    }

    private StickerIcon iconAt(float x, float y) {
        if (selected == null) return null;
        float[] points = selected.points();
        for (StickerIcon icon : icons) {
            // A touch within RADIUS of an icon's centre hits that icon; where icons overlap, the
            // first one in the list wins.
            if (Math.hypot(x - points[2 * icon.gravity], y - points[2 * icon.gravity + 1]) <= StickerIcon.RADIUS) return icon;
        }
        return null;
    }

    private DrawableSticker stickerAt(float x, float y) {
        // Walks from the end of the list so the topmost sticker wins where stickers overlap.
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) return stickers.get(i);
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false on ACTION_DOWN means the rest of that gesture is not delivered to this
        // view.
        if (locked) return false;
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Icons are tested before stickers, so an icon sticking out past its sticker's
                // edge still catches the tap.
                activeIcon = iconAt(x, y);
                if (activeIcon == null) {
                    selected = stickerAt(x, y);
                } else if (activeIcon.iconEvent.type == IconEvent.DELETE) {
                    stickers.remove(selected);
                    selected = null;
                } else if (activeIcon.iconEvent.type != IconEvent.ZOOM) {
                    float[] points = selected.points();
                    selected.matrix.postScale(-1, 1, points[8], points[9]);
                    activeIcon = null;
                }
                invalidate();
                // An empty spot is left to the parent, so a tap there reaches its click listener.
                if (selected == null) return activeIcon != null;
                // Reaching this line means a sticker is selected. After a delete, the return above
                // still claims the gesture because activeIcon remains set.
                float[] points = selected.points();
                downMatrix.set(selected.matrix);
                downX = x;
                downY = y;
                // The floor of 1 keeps the ratio computed in ACTION_MOVE from dividing by zero
                // when the touch lands exactly on the centre.
                downDistance = Math.max(1f, (float) Math.hypot(x - points[8], y - points[9]));
                // atan2 gives the angle of the touch around the centre, converted to degrees for
                // postRotate.
                downAngle = (float) Math.toDegrees(Math.atan2(y - points[9], x - points[8]));
                return true;
            case MotionEvent.ACTION_MOVE:
                if (selected == null) return true;
                selected.matrix.set(downMatrix);
                if (activeIcon != null) {
                    // With the matrix reset, points() gives the centre as it was at ACTION_DOWN,
                    // so scaling and rotation share one fixed pivot.
                    float[] centre = selected.points();
                    // Moving from 50 px to 100 px away from the centre gives a scale of 2; moving
                    // from 0° to 90° around it adds a 90° turn.
                    float scale = (float) Math.hypot(x - centre[8], y - centre[9]) / downDistance;
                    selected.matrix.postScale(scale, scale, centre[8], centre[9]);
                    selected.matrix.postRotate((float) Math.toDegrees(Math.atan2(y - centre[9], x - centre[8])) - downAngle, centre[8], centre[9]);
                } else {
                    // The offset is the total since ACTION_DOWN: a touch that went down at (10,
                    // 10) and is now at (40, 30) moves the sticker by (30, 20).
                    selected.matrix.postTranslate(x - downX, y - downY);
                }
                invalidate();
                return true;
            default:
                // Up, cancel and pointer events end any icon gesture but keep the current
                // selection.
                activeIcon = null;
                return true;
        }
    }
}
