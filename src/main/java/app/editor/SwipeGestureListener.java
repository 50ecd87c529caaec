/*
 * Turns flings into greeting navigation: a mostly horizontal fling over 100 px and 100 px per
 * second calls showPrevious when moving right and showNext when moving left.
 */
package app.editor;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {

    public final GreetingSwipeListener swipeListener;

    public SwipeGestureListener(GreetingSwipeListener greetingSwipeListener) {
        this.swipeListener = greetingSwipeListener;
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnGestureListener
    public final boolean onDown(MotionEvent e) {
        // Returning true from onDown lets GestureDetector go on to report the fling.
        return true;
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnGestureListener
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        try {
            float y = e2.getY() - e1.getY();
            float x = e2.getX() - e1.getX();
            float absX = Math.abs(x);
            float absY = Math.abs(y);
            GreetingSwipeListener greetingSwipeListener = this.swipeListener;
            // Ties go to the vertical branch: a fling of 120 px each way counts as vertical and,
            // if fast enough, returns true without acting.
            if (absX > absY) {
                // Both distance and velocity must exceed 100; a 150 px fling at 80 px per second
                // is ignored.
                if (!(Math.abs(x) > 100.0f) || !(Math.abs(velocityX) > 100.0f)) {
                    return false;
                }
                if (x > 0.0f) {
                    greetingSwipeListener.showPrevious();
                } else {
                    greetingSwipeListener.showNext();
                }
            } else if (Math.abs(y) > 100.0f && Math.abs(velocityY) > 100.0f) {
                // vertical swipes are recognised but trigger nothing
                if (y > 0.0f) {
                    greetingSwipeListener.getClass();
                } else {
                    greetingSwipeListener.getClass();
                }
            } else {
                return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
