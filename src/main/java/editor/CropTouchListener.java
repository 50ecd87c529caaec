/*
 * Turns touch events on the crop screen's ImageView into a transform held in static matrices.
 * ACTION_DOWN starts a drag, and a second finger more than 10 px away switches to zoom. Lifting
 * any finger ends the gesture. Every event ends by applying matrix to the view.
 */
package editor;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.ixritro.babygirlphotomontage.girldresses.CropActivity;

import app.editor.CropHolder;
import app.editor.PhotoZoomTouchListener;

/**
 * Drag, pinch-zoom and two-finger rotate of the photo on the crop screen. Each move rebuilds the
 * transform from savedMatrix, the one at the gesture's start.
 */
public final class CropTouchListener implements View.OnTouchListener {

    /**
     * Static, so the transform is shared by all instances and outlives any one listener; nothing
     * in this class resets it.
     */
    public static Matrix matrix = new Matrix();
    public static Matrix savedMatrix = new Matrix();

    public final CropActivity activity;
    public final CropHolder holder;
    // 0 idle, 1 drag, 2 zoom
    public int mode;
    public final PointF start = new PointF();
    public final PointF mid = new PointF();
    public float startDistance = 1.0f;
    public float startRotation;

    public CropTouchListener(CropActivity activity, CropHolder holder) {
        this.activity = activity;
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Saving the current matrix makes a new drag continue from where the last gesture
                // left the photo.
                savedMatrix.set(matrix);
                start.set(event.getX(), event.getY());
                mode = 1;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                startDistance = PhotoZoomTouchListener.spacing(event);
                // Fingers 10 px or closer keep dragging.
                if (startDistance > 10.0f) {
                    // The base is saved again so the zoom starts from the current transform,
                    // including any drag made so far.
                    savedMatrix.set(matrix);
                    // The scale pivot is the midpoint of the first two fingers: fingers at (100,
                    // 200) and (300, 400) give (200, 300).
                    mid.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    mode = 2;
                }
                // The start angle is recorded even when the fingers are too close together and the
                // mode stays drag.
                startRotation = PhotoZoomTouchListener.calculateRotation(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == 1) {
                    matrix.set(savedMatrix);
                    // The drag offset is the total since ACTION_DOWN: down at (10, 10) and moved
                    // to (40, 30) translates the photo by (30, 20).
                    matrix.postTranslate(event.getX() - start.x, event.getY() - start.y);
                } else if (mode == 2 && event.getPointerCount() > 1) {
                    matrix.set(savedMatrix);
                    // The scale is the current finger spacing over the starting spacing. The
                    // rotation is the change in angle since the second finger went down, and it
                    // turns about the view's centre rather than the finger midpoint.
                    float scale = PhotoZoomTouchListener.spacing(event) / startDistance;
                    matrix.postScale(scale, scale, mid.x, mid.y);
                    matrix.postRotate(PhotoZoomTouchListener.calculateRotation(event) - startRotation, v.getWidth() / 2f, v.getHeight() / 2f);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting any finger stops the gesture; the finger still down moves nothing until
                // a new ACTION_DOWN.
                mode = 0;
                break;
            default:
                break;
        }
        ((ImageView) v).setImageMatrix(matrix);
        return true;
    }
}
