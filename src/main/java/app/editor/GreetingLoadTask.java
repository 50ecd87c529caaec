package app.editor;

import android.text.TextUtils;

import com.ixritro.babygirlphotomontage.girldresses.GreetingActivity;

import java.util.ArrayList;

/**
 * Coroutine body that loads the greetings when a network is available.
 */
public final class GreetingLoadTask extends l7.f_2 implements q7.p_2 {

   public final GreetingActivity activity;

   public GreetingLoadTask(GreetingActivity activity, j7.e_2 completion) {
      super(completion);
      this.activity = activity;
   }

   @Override
   public final Object c(Object coroutineScope, Object continuation) {
      // Makes a fresh task bound to the given continuation and runs its body straight away.
      return ((GreetingLoadTask) this.e((j7.e_2)continuation)).g(h7.e_2.a);
   }

   @Override
   public final j7.e_2 e(j7.e_2 completion) {
      GreetingLoadTask task = new GreetingLoadTask(activity, completion);
      return task;
   }

   @Override
   public final Object g(Object result) {
      g6.b_2.c0(result);

      try {
         // With no network this returns true and leaves the list untouched. Only an exception from
         // the check returns false.
         if (!AppUtils.isNetworkAvailable(activity)) {
            return true;
         }
      } catch (Exception e) {
         return false;
      }

      try {
         // Initialize greetings list
         ArrayList greetings = new ArrayList();
         // The old list is replaced before fetching. A failing fetch or parse leaves the new list
         // empty or partly filled, and the failure is swallowed.
         AppUtils.greetings = greetings;

         String jsonData = activity.fetchGreetings();

         if (!TextUtils.isEmpty(jsonData)) {
            activity.parseGreetings(jsonData);
         }
      } catch (Exception e) {
      }

      return true;
   }
}
