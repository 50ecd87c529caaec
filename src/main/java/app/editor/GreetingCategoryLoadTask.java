/*
 * Runs as a Kotlin coroutine body, written as a SuspendLambda, that fetches greeting categories
 * for GreetingCategoryActivity. invoke builds a fresh task through create and runs invokeSuspend
 * on it at once. invokeSuspend checks the network and, only if one is available, calls
 * fetchCategories. The result is a Boolean. It is true when there is no network or the fetch
 * returns normally, and false when either call throws.
 */
package app.editor;

import com.ixritro.babygirlphotomontage.girldresses.GreetingCategoryActivity;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that loads the categories when a network is available.
 */
public final class GreetingCategoryLoadTask extends SuspendLambda implements Function2<Object, Object, Object> {

    public final GreetingCategoryActivity activity;

    public GreetingCategoryLoadTask(GreetingCategoryActivity activity, Continuation completion) {
        // Arity 2 matches Function2: a receiver and a continuation.
        super(2, completion);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object receiver, Object continuation) {
        return ((GreetingCategoryLoadTask) this.create(receiver, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        GreetingCategoryLoadTask task = new GreetingCategoryLoadTask(this.activity, completion);
        return task;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // If the coroutine resumed with a failure, this rethrows it before any network work
        // starts.
        ResultKt.throwOnFailure(result);

        boolean loaded = true;
        try {
            if (AppUtils.isNetworkAvailable(this.activity)) {
                activity.fetchCategories();
            }
        } catch (Exception e) {
            loaded = false;
        }

        return loaded;
    }

}
