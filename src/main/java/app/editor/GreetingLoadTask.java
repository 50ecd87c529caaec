package app.editor;

import android.text.TextUtils;

import com.ixritro.babygirlphotomontage.girldresses.GreetingActivity;

import java.util.ArrayList;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that loads the greetings when a network is available.
 */
public final class GreetingLoadTask extends SuspendLambda implements Function2<Object, Object, Object> {

   public final GreetingActivity activity;

   public GreetingLoadTask(GreetingActivity activity, Continuation completion) {
      super(2, completion);
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object receiver, Object continuation) {
      // Makes a fresh task bound to the given continuation and runs its body straight away.
      return ((GreetingLoadTask) this.create(receiver, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      GreetingLoadTask task = new GreetingLoadTask(activity, completion);
      return task;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);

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
         // The old list is replaced before fetching. A fetch or parse that throws leaves the new
         // list empty or partly filled and returns false, so nothing is loaded from it.
         AppUtils.greetings = greetings;

         String jsonData = activity.fetchGreetings();

         if (!TextUtils.isEmpty(jsonData)) {
            activity.parseGreetings(jsonData);
         }
      } catch (Exception e) {
         return false;
      }

      return true;
   }
}
