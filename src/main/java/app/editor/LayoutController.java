package app.editor;

import android.view.View;

import com.ixritro.babygirlphotomontage.girldresses.PhotoOnPhotoActivity;

import kotlin.jvm.internal.Intrinsics;

public final class LayoutController {

    public final PhotoOnPhotoActivity activity;

    public LayoutController(PhotoOnPhotoActivity photoOnPhotoActivity) {
        this.activity = photoOnPhotoActivity;
    }

    /**
     * Hides both panels. An unset blurLayout throws and is swallowed before opacity is touched,
     * leaving that panel as it was.
     */
    public final void hideLayouts() {
        try {
            PhotoOnPhotoActivity photoOnPhotoActivity = this.activity;
            View view = photoOnPhotoActivity.blurLayout;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("blurLayout");
                throw null;
            }
            view.setVisibility(View.GONE);
            View view2 = photoOnPhotoActivity.opacityLayout;
            if (view2 != null) {
                view2.setVisibility(View.GONE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("opacityLayout");
                throw null;
            }
        } catch (Exception ignored) {
        }
    }
}
