/*
 * Pairs a drawable with a corner index; StickerView positions and hit-tests the icon from that
 * index and acts on its iconEvent.
 */
package stickers;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * A control shown at one corner of the selected sticker; gravity 0 left-top, 1 right-top,
 * 2 left-bottom, 3 right-bottom.
 */
public class StickerIcon {
    /**
     * Half the side of the drawn square, and also the hit radius StickerView uses.
     */
    public static final float RADIUS = 30f;

    public final Drawable drawable;
    public final int gravity;
    /**
     * Starts as FLIP; assigning a new IconEvent makes the icon delete or zoom instead.
     */
    public IconEvent iconEvent = new IconEvent();

    public StickerIcon(Drawable drawable, int gravity) {
        this.drawable = drawable;
        this.gravity = gravity;
    }

    public void draw(Canvas canvas, float x, float y) {
        // A corner at (100, 50) gives the bounds 70, 20, 130, 80.
        drawable.setBounds((int) (x - RADIUS), (int) (y - RADIUS), (int) (x + RADIUS), (int) (y + RADIUS));
        drawable.draw(canvas);
    }
}
