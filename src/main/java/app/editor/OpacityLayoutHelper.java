/*
 * Wraps a SinglePhotoMixActivity so other code can switch its panels. ButtonClickListener reaches
 * the activity through this object's field when it is a PickerAdapter's callback.
 */
package app.editor;

import android.view.View;

import com.ixritro.babygirlphotomontage.girldresses.SinglePhotoMixActivity;

import kotlin.jvm.internal.Intrinsics;

public final class OpacityLayoutHelper {
    public final SinglePhotoMixActivity activity;

    public OpacityLayoutHelper(SinglePhotoMixActivity singlePhotoMixActivity) {
        this.activity = singlePhotoMixActivity;
    }

    /**
     * Hides the brightness panel, then the background panel, then shows the opacity panel. An
     * unset view stops the sequence at that point: panels already hidden stay hidden and opacity
     * is left unchanged.
     */
    public final void showOpacityLayout() {
        SinglePhotoMixActivity singlePhotoMixActivity = this.activity;
        try {
            View view = singlePhotoMixActivity.brightnessLayout;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("brightnessLayout");
                throw null;
            }
            view.setVisibility(View.GONE);
            View bgView = singlePhotoMixActivity.bgLayout;
            if (bgView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bg_layout");
                throw null;
            }
            bgView.setVisibility(View.GONE);
            View opacityView = singlePhotoMixActivity.opacityLayout;
            if (opacityView != null) {
                opacityView.setVisibility(View.VISIBLE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("opacityLayout");
                throw null;
            }
        } catch (Exception ignored) {
        }
    }
}
