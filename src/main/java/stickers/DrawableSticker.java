/*
 * Gives a Drawable a Matrix that maps its intrinsic-size box into view coordinates. draw, points
 * and contains all go through that one matrix, so StickerView changes a sticker only by editing
 * the matrix.
 */
package stickers;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

/**
 * A sticker that draws a Drawable at its intrinsic size, placed by its matrix.
 */
public class DrawableSticker {

    public final Drawable drawable;
    public final Matrix matrix = new Matrix();

    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable;
    }

    public int getWidth() {
        // At least 1, so a drawable with no intrinsic size still gets a non-empty box.
        return Math.max(1, drawable.getIntrinsicWidth());
    }

    public int getHeight() {
        return Math.max(1, drawable.getIntrinsicHeight());
    }

    public void draw(Canvas canvas) {
        // save and restore keep the sticker's matrix from affecting later drawing on the same
        // canvas.
        canvas.save();
        canvas.concat(matrix);
        drawable.setBounds(0, 0, getWidth(), getHeight());
        drawable.draw(canvas);
        canvas.restore();
    }

    /** In view coordinates: left-top, right-top, left-bottom, right-bottom corners, then the centre. */
    public float[] points() {
        float[] points = {0, 0, getWidth(), 0, 0, getHeight(), getWidth(), getHeight(), getWidth() / 2f, getHeight() / 2f};
        // A 100×50 sticker translated by (110, 215) gives the centre (160, 240) in entries 8 and
        // 9.
        matrix.mapPoints(points);
        return points;
    }

    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        // Mapping the touch back into the sticker's own box tests the rotated or scaled shape
        // itself; points on the edges count as inside.
        return point[0] >= 0 && point[0] <= getWidth() && point[1] >= 0 && point[1] <= getHeight();
    }
}
