/*
 * Turns touches on an ImageView into drag, pinch-zoom and rotation of one Matrix, then applies it
 * to the touched view and to the activity's photo reached through the opacity helper. A first
 * finger saves the matrix and starts a drag. A second finger more than 10 px away switches to
 * zoom. Each move rebuilds the matrix from the saved copy. matrix and savedMatrix are static, so
 * every instance shares one transform.
 */
package app.editor;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;

public final class PhotoTouchListener implements View.OnTouchListener {

    public static final int DRAG = 1;

    public static final int ZOOM = 2;

    public static Matrix matrix = new Matrix();

    /**
     * Snapshot at gesture start; every move begins from it, so offsets and scales do not compound
     * between events.
     */
    public static Matrix savedMatrix = new Matrix();

    public final OpacityLayoutHelper opacityHelper;

    public int mode;

    public final PointF start;

    public final PointF mid;

    public float[] lastEvent;

    /**
     * Angle between the fingers at POINTER_DOWN; moves rotate by the change from it.
     */
    public float startRotation;

    /**
     * Finger spacing at POINTER_DOWN; zoom is entered only when it exceeds 10, so the scale
     * divisor in zoom is never near zero.
     */
    public float oldDist;

    public PhotoTouchListener(Context context, OpacityLayoutHelper opacityHelper) {
        this.opacityHelper = opacityHelper;
        this.mode = 0;
        this.start = new PointF();
        this.mid = new PointF();
        this.oldDist = 1.0f;
    }

    // Walks the event's pointers; nothing is logged or kept.
    public static void dumpEvent(MotionEvent motionEvent) {
        try {
            String[] names = {"DOWN", "UP", "MOVE", "CANCEL", "OUTSIDE", "POINTER_DOWN", "POINTER_UP", "7?", "8?", "9?"};
            String actionName = names[motionEvent.getAction() & MotionEvent.ACTION_MASK];
            int pointerCount = motionEvent.getPointerCount();
            int i = 0;
            while (i < pointerCount) {
                motionEvent.getPointerId(i);
                motionEvent.getX(i);
                motionEvent.getY(i);
                i++;
                motionEvent.getPointerCount();
            }
        } catch (Exception ignored) {
        }
    }

    public static float rotation(MotionEvent motionEvent) {
        // Degrees from -180 to 180 of the first-minus-second finger vector: fingers at (0,0) and
        // (100,100) give atan2(-100, -100), which is -135.
        return (float) Math.toDegrees(Math.atan2(motionEvent.getY(0) - motionEvent.getY(1), motionEvent.getX(0) - motionEvent.getX(1)));
    }

    /**
     * Distance between pointers 0 and 1, e.g. (0,0) and (30,40) give 50; with one pointer, getX(1)
     * throws and onTouch's catch takes it.
     */
    public static float spacing(MotionEvent motionEvent) {
        float x = motionEvent.getX(0) - motionEvent.getX(1);
        float y = motionEvent.getY(0) - motionEvent.getY(1);
        return (float) Math.sqrt((y * y) + (x * x));
    }

    /**
     * Throws until an up or second-finger event has set lastEvent; zoom moves call it only after
     * POINTER_DOWN has set it.
     */
    public final float[] getLastEvent() {
        float[] lastEvent = this.lastEvent;
        if (lastEvent != null) {
            return lastEvent;
        }
        Intrinsics.throwUninitializedPropertyAccessException("lastEvent");
        throw null;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View v, MotionEvent event) {
        ImageView imageView;
        try {
            imageView = (ImageView) v;
            dumpEvent(event);
            // Action without the pointer index.
            int action = event.getAction() & MotionEvent.ACTION_MASK;
            PointF start = this.start;
            // false when the event leaves the gesture state as it was
            boolean changed = true;
            if (action == MotionEvent.ACTION_DOWN) {
                savedMatrix.set(matrix);
                start.set(event.getX(), event.getY());
                this.mode = DRAG;
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP) {
                // Lifting any finger ends the gesture, so a remaining finger's moves change
                // nothing until a new ACTION_DOWN.
                this.lastEvent = new float[4];
                this.mode = 0;
            } else if (action == MotionEvent.ACTION_MOVE) {
                int i = this.mode;
                if (i == DRAG) {
                    matrix.set(savedMatrix);
                    // Total offset since ACTION_DOWN: down at (100,100) and moving to (130,80)
                    // shifts the saved matrix by (30,-20).
                    matrix.postTranslate(event.getX() - start.x, event.getY() - start.y);
                } else if (i == ZOOM) {
                    float newDist = spacing(event);
                    // Pinches under 10 px are neither rescaled nor turned. Scale is newDist /
                    // oldDist, so 200 over 100 doubles the image about the midpoint.
                    if (newDist > 10.0f) {
                        matrix.set(savedMatrix);
                        float scale = newDist / this.oldDist;
                        matrix.postScale(scale, scale, this.mid.x, this.mid.y);
                        getLastEvent();
                        float degrees = rotation(event) - this.startRotation;
                        // Rotation pivots on the view's centre, not the finger midpoint; integer
                        // halving means a 301 px width pivots at 150.
                        matrix.postRotate(degrees, imageView.getMeasuredWidth() / 2, imageView.getMeasuredHeight() / 2);
                    }
                } else {
                    changed = false;
                }
            } else if (action == MotionEvent.ACTION_POINTER_DOWN) {
                // The spacing is stored even at 10 px or less; then the mode stays as it was, so a
                // drag goes on.
                if ((this.oldDist = spacing(event)) > 10.0f) {
                    savedMatrix.set(matrix);
                    float x0 = event.getX(0);
                    float sumX = event.getX(1) + x0;
                    float y0 = event.getY(0);
                    float sumY = event.getY(1) + y0;
                    this.mid.set(sumX / 2, sumY / 2);
                    this.mode = ZOOM;
                    this.opacityHelper.showOpacityLayout();
                }
                // Coordinates are recorded as x0, x1, y0, y1 and the start angle taken whether or
                // not zoom began.
                this.lastEvent = new float[4];
                getLastEvent()[0] = event.getX(0);
                getLastEvent()[1] = event.getX(1);
                getLastEvent()[2] = event.getY(0);
                getLastEvent()[3] = event.getY(1);
                this.startRotation = rotation(event);
            } else {
                changed = false;
            }
            if (changed) {
                this.opacityHelper.showOpacityLayout();
            }
        } catch (Exception ignored) {
            // The event is consumed even on failure, and the matrix is then not applied.
            return true;
        }
        try {
            imageView.setImageMatrix(matrix);
            ImageView photo = this.opacityHelper.activity.photo;
            if (photo == null) {
                Intrinsics.throwUninitializedPropertyAccessException("photo");
                throw null;
            }
            photo.setImageMatrix(matrix);
        } catch (Exception ignored) {
        }
        return true;
    }
}
