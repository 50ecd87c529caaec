/*
 * Turns touches on the greeting page into page changes. onTouch hands each event to a
 * GestureDetector built with a SwipeGestureListener that holds this object. showPrevious and
 * showNext step activity.imageIndex through the shared AppUtils.greetings list and wrap at either
 * end, reshuffling the list when they wrap. They then reload the image and slide the page in the
 * matching direction.
 */
package app.editor;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.ixritro.babygirlphotomontage.girldresses.GreetingActivity;
import com.ixritro.babygirlphotomontage.girldresses.R;

import java.util.Collections;

/**
 * Swipe handling for the greeting page.
 */
public final class GreetingSwipeListener implements View.OnTouchListener {

   public final GreetingActivity activity;
   public final GestureDetector gestureDetector;

   public GreetingSwipeListener(GreetingActivity activity) {
      this.activity = activity;
      this.gestureDetector = new GestureDetector(activity, new SwipeGestureListener(this));
   }

   public final boolean handleTouch(View v, MotionEvent event) {
      return this.gestureDetector.onTouchEvent(event);
   }

   public final void showPrevious() {
      if (activity.imageIndex > 0) {
         activity.imageIndex--;
      } else {
         // At index 0 it wraps to the last item: a list of 5 gives 4, and an empty list gives -1.
         activity.imageIndex = AppUtils.greetings.size() - 1;
         Collections.shuffle(AppUtils.greetings);
      }

      activity.loadGreetingImage();
      Animation slideRightToLeft = AnimationUtils.loadAnimation(activity, R.anim.left_to_right);
      View page = activity.page;

      page.startAnimation(slideRightToLeft);
   }

   public final void showNext() {
      if (activity.imageIndex < AppUtils.greetings.size() - 1) {
         activity.imageIndex++;
      } else {
         // Past the last item it wraps to 0 and reshuffles, so the next round runs in a new order.
         activity.imageIndex = 0;
         Collections.shuffle(AppUtils.greetings);
      }

      activity.loadGreetingImage();
      Animation slideRightToLeft = AnimationUtils.loadAnimation(activity, R.anim.right_to_left);
      View page = activity.page;

      page.startAnimation(slideRightToLeft);
   }

   @Override
   public boolean onTouch(View v, MotionEvent event) {
     return this.handleTouch(v, event);
  }
}
