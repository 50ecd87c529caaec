/*
 * Adjusts panel visibility on a PhotoSuitActivity from a float: exactly 1.0 hides the second photo
 * view and any other value shows it. In either case the background and dress panels are then
 * hidden. Each view is read from the activity at call time. A view not yet set raises an exception
 * that the catch swallows, which skips the remaining steps.
 */
package app.editor;

import android.view.View;

import com.ixritro.babygirlphotomontage.girldresses.PhotoSuitActivity;

import kotlin.jvm.internal.Intrinsics;

public final class Photo2VisibilityUpdater {

    public final PhotoSuitActivity activity;

    public Photo2VisibilityUpdater(PhotoSuitActivity activity) {
        this.activity = activity;
    }

    public final void updatePhoto2Visibility(float f) {
        // Exact float comparison: 0.999f counts as not full and shows the view.
        boolean isFullAlpha = f == 1.0f;
        View view;
        try {
            if (isFullAlpha) {
                view = activity.photo2Image;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("photo2");
                    throw null;
                }
                view.setVisibility(View.GONE);
            } else {
                view = activity.photo2Image;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("photo2");
                    throw null;
                }
                view.setVisibility(View.VISIBLE);
            }
            // Runs after both branches, so each call closes both panels.
            view = activity.bgLayout;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bg_layout");
                throw null;
            }
            view.setVisibility(View.GONE);
            view = activity.dressLayout;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dress_layout");
                throw null;
            }
            view.setVisibility(View.GONE);
        } catch (Exception ignored) {
        }
    }
}
