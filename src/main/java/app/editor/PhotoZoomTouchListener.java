/*
 * Gives PhotoSuitActivity one-finger drag and two-finger pinch-and-rotate. ACTION_DOWN saves the
 * shared matrix and the start point and enters drag mode. ACTION_POINTER_DOWN records the finger
 * spacing, midpoint and angle and enters zoom mode. ACTION_MOVE rebuilds the matrix from the saved
 * copy plus the change since then. After every event, the touched view, photoImage and photo2Image
 * all get the same matrix. visibilityUpdater gets 0.9 while a gesture runs and 1.0 when a finger
 * lifts.
 */
package app.editor;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.ixritro.babygirlphotomontage.girldresses.PhotoSuitActivity;

public final class PhotoZoomTouchListener implements View.OnTouchListener {

    // Public static Matrix instances
    public static Matrix matrix = new Matrix();
    /**
     * Both matrices are static, so every instance of this listener moves the same transform. MOVE
     * always restarts from this snapshot, so the changes do not compound from one event to the
     * next.
     */
    public static Matrix savedMatrix = new Matrix();

    // Touch modes
    public final static int MODE_DRAG = 1;
    public final static int MODE_ZOOM = 2;
    /**
     * Finger coordinates at the second touch, stored as x0, x1, y0, y1; when a finger lifts it is
     * replaced by zeros.
     */
    public float[] lastEvent;
    public float startRotation;
    public final Photo2VisibilityUpdater visibilityUpdater;
    /**
     * Holds 0 (idle), MODE_DRAG or MODE_ZOOM; while it is 0, MOVE leaves the matrix alone.
     */
    public int mode = 0;

    public final PointF startPoint = new PointF();
    public final PointF midPoint = new PointF();
    /**
     * Finger spacing at the second touch; the zoom scale is the current spacing divided by this
     * value.
     */
    public float startDistance = 1.0f;

    public PhotoZoomTouchListener(Context context, Photo2VisibilityUpdater visibilityUpdater) {
        this.visibilityUpdater = visibilityUpdater;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        try {

            // If the view is not an ImageView this throws ClassCastException, which the catch
            // absorbs, so nothing moves.
            ImageView view = (ImageView)v;
            logEvent(event);
            // Masking drops the pointer index bits, as getActionMasked does.
            int action = event.getAction() & MotionEvent.ACTION_MASK;

            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    savedMatrix.set(matrix);
                    startPoint.set(event.getX(), event.getY());
                    mode = MODE_DRAG;
                    visibilityUpdater.updatePhoto2Visibility(0.9f);
                    break;

                case MotionEvent.ACTION_UP:
                // Lifting either of two fingers ends the gesture, so the remaining finger does not
                // drag until a fresh DOWN.
                case MotionEvent.ACTION_POINTER_UP:
                    lastEvent = new float[4];
                    mode = 0;
                    visibilityUpdater.updatePhoto2Visibility(1.0f);
                    break;

                case MotionEvent.ACTION_MOVE:
                    if (mode == MODE_DRAG) {
                        matrix.set(savedMatrix);
                        // The shift is the finger's offset from startPoint: moving from (100,100)
                        // to (130,90) shifts the image 30 right and 10 up.
                        matrix.postTranslate(event.getX() - this.startPoint.x,
                                event.getY() - this.startPoint.y);
                        visibilityUpdater.updatePhoto2Visibility(0.9f);
                    } else if (mode == MODE_ZOOM) {
                        float newDistance = PhotoZoomTouchListener.spacing(event);
                        // Scaling and turning are skipped under 10 px. Otherwise a start of 100
                        // and a current spacing of 150 scale by 1.5 about the finger midpoint.
                        if (newDistance > 10.0f) {
                            matrix.set(savedMatrix);
                            float scale = newDistance / this.startDistance;
                            matrix.postScale(scale, scale, midPoint.x, midPoint.y);
                            float rotation = PhotoZoomTouchListener.calculateRotation(event);
                            float newRot = rotation - startRotation;
                            // Turns by the change in finger angle since the second touch, about
                            // the view's centre rather than the finger midpoint. The integer
                            // division means a width of 101 gives a centre x of 50.
                            matrix.postRotate(newRot, (float)(view.getMeasuredWidth() / 2),
                                    (float)(view.getMeasuredHeight() / 2));
                        }
                        visibilityUpdater.updatePhoto2Visibility(0.9f);
                    }
                    break;

                case MotionEvent.ACTION_POINTER_DOWN:
                    startDistance = PhotoZoomTouchListener.spacing(event);
                    // At a spacing of 10 px or less the mode stays as it was, so two fingers
                    // almost on top of each other do not start a zoom.
                    if (startDistance > 10.0f) {

                        savedMatrix.set(matrix);

                        float x = event.getX(0) + event.getX(1);
                        float y = event.getY(0) + event.getY(1);
                        midPoint.set(x / 2, y / 2);

                        mode = MODE_ZOOM;
                        visibilityUpdater.updatePhoto2Visibility(0.9f);
                    }

                    lastEvent = new float[4];
                    getLastEvent()[0] = event.getX(0);
                    getLastEvent()[1] = event.getX(1);
                    getLastEvent()[2] = event.getY(0);
                    getLastEvent()[3] = event.getY(1);
                    // This is recorded even when zoom did not start, so a later zoom measures its
                    // turn from this angle.
                    startRotation = PhotoZoomTouchListener.calculateRotation(event);
                    visibilityUpdater.updatePhoto2Visibility(0.9f);
                    break;

                default:
                    break;
            }

            // Apply the same matrix to this view and both photos of the activity
            view.setImageMatrix(matrix);
            // If visibilityUpdater.activity is null, the NullPointerException is caught after the
            // touched view already has the new matrix.
            PhotoSuitActivity activity = visibilityUpdater.activity;
            activity.photoImage.setImageMatrix(matrix);
            activity.photo2Image.setImageMatrix(matrix);

        } catch (Exception ex) {
        }

        // Returning true on every event, failures included, keeps the rest of the gesture coming
        // to this listener.
        return true;
    }

    /**
     * Reads the action name and the pointer data of the event; nothing is written out.
     */
    public static void logEvent(MotionEvent event) {
        try {
            String[] names = new String[] {"DOWN", "UP", "MOVE", "CANCEL", "OUTSIDE", "POINTER_DOWN", "POINTER_UP", "7?", "8?", "9?"};
            String actionName = names[event.getAction() & MotionEvent.ACTION_MASK];
            int pointerCount = event.getPointerCount();
            for (int i = 0; i < pointerCount; i++) {
                event.getPointerId(i);
                event.getX(i);
                event.getY(i);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Distance between pointers 0 and 1: fingers at (0,0) and (30,40) give 50. With one pointer,
     * getX(1) throws.
     */
    public static float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Angle of the vector from pointer 1 to pointer 0, in degrees from -180 to 180. Pointers at
     * (10,0) and (0,10) give atan2(-10,10) = -45.
     */
    public static float calculateRotation(MotionEvent event) {
        double x = event.getX(0) - event.getX(1);
        double y = event.getY(0) - event.getY(1);
        double radians = Math.atan2(y, x);
        return (float) Math.toDegrees(radians);
    }

    public final float[] getLastEvent() {
        return this.lastEvent;
    }
}
