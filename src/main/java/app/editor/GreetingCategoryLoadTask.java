package app.editor;

import com.ixritro.babygirlphotomontage.girldresses.GreetingCategoryActivity;

/**
 * Coroutine body that loads the categories when a network is available.
 */
public final class GreetingCategoryLoadTask extends l7.f_2 implements q7.p_2 {

    public final GreetingCategoryActivity activity;

    public GreetingCategoryLoadTask(GreetingCategoryActivity activity, j7.e_2 completion) {
        super(completion);
        this.activity = activity;
    }

    @Override
    public final Object c(Object coroutineScope, Object continuation) {
        // Makes a fresh task for the given continuation and runs its body directly.
        return ((GreetingCategoryLoadTask) this.e((j7.e_2)continuation)).g(h7.e_2.a);
    }

    @Override
    public final j7.e_2 e(j7.e_2 completion) {
        GreetingCategoryLoadTask task = new GreetingCategoryLoadTask(this.activity, completion);
        return task;
    }

    @Override
    public final Object g(Object result) {
        g6.b_2.c0(result);

        // True when offline or once fetchCategories returns. False only if the network check or
        // the fetch throws.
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
