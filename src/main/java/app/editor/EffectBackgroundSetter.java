/*
 * Sets a drawable resource as the background of EffectActivity's effect view. If that view is not
 * yet set, the uninitialized-property exception is thrown and caught at once, so the call does
 * nothing.
 */
package app.editor;

import android.view.View;

import com.ixritro.babygirlphotomontage.girldresses.EffectActivity;

import kotlin.jvm.internal.Intrinsics;

public final class EffectBackgroundSetter {

    public final EffectActivity activity;

    public EffectBackgroundSetter(EffectActivity activity) {
        this.activity = activity;
    }

    public final void applyBackground(int resId) {
        try {
            View view = activity.effect;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("effect");
                throw null;
            }
            view.setBackgroundResource(resId);
        } catch (Exception ignored) {
        }
    }
}
