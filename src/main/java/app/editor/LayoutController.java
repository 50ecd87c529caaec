/*
 * Hides PhotoOnPhotoActivity's blur panel and then its opacity panel on request, ignoring any
 * failure.
 */
package app.editor;

import android.view.View;

import com.ixritro.babygirlphotomontage.girldresses.PhotoOnPhotoActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Keeps the activity so hideLayouts can reach its panels at call time.
 */
public final class LayoutController {

    public final PhotoOnPhotoActivity activity;

    public LayoutController(PhotoOnPhotoActivity photoOnPhotoActivity) {
        this.activity = photoOnPhotoActivity;
    }

    /**
     * Unlike the click handlers, a null panel here is caught: if blurLayout is null, opacity is
     * left untouched and the call returns quietly.
     */
    public final void hideLayouts() {
        try {
            PhotoOnPhotoActivity photoOnPhotoActivity = this.activity;
            View blurLayout = photoOnPhotoActivity.blurLayout;
            if (blurLayout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("blurLayout");
                throw null;
            }
            blurLayout.setVisibility(View.GONE);
            View opacityLayout = photoOnPhotoActivity.opacityLayout;
            if (opacityLayout != null) {
                opacityLayout.setVisibility(View.GONE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("opacityLayout");
                throw null;
            }
        } catch (Exception ignored) {
        }
    }
}
