/*
 * Holds one GreetingCategoryActivity reference in a final field, set once in the constructor and
 * never changed.
 */
package app.editor;

import com.ixritro.babygirlphotomontage.girldresses.GreetingCategoryActivity;

public final class GreetingCategoryActivityHolder {

    public final GreetingCategoryActivity activity;

    public GreetingCategoryActivityHolder(GreetingCategoryActivity activity) {
        this.activity = activity;
    }
}
