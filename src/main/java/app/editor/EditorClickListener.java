/*
 * Handles clicks for PhotoOnPhotoActivity, and the type fixed at construction picks the action.
 * Type 0 hides the opacity and blur panels and launches the activity's image picker. Types 1 and 2
 * toggle the blur or opacity panel and hide the other. Any other type hides both panels, draws
 * layoutSaving into a bitmap, writes it as a JPEG in the cache directory and opens EffectActivity.
 * Every branch reads the panel fields from the activity at click time, and each must be set first,
 * since a null one raises Kotlin's UninitializedPropertyAccessException.
 */
package app.editor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Toast;

import com.ixritro.babygirlphotomontage.girldresses.EffectActivity;
import com.ixritro.babygirlphotomontage.girldresses.PhotoOnPhotoActivity;

import java.io.File;
import java.io.FileOutputStream;

import kotlin.jvm.internal.Intrinsics;

/**
 * One instance per button; it keeps no state of its own besides the activity and the action
 * number.
 */
public final class EditorClickListener implements View.OnClickListener {

    public final PhotoOnPhotoActivity activity;

    /**
     * 0 picks a photo, 1 toggles blur, 2 toggles opacity, and every other value saves and opens
     * the next screen.
     */
    public final int type;

    public EditorClickListener(PhotoOnPhotoActivity photoOnPhotoActivity, int type) {
        this.type = type;
        this.activity = photoOnPhotoActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                View opacityLayout = activity.opacityLayout;
                if (opacityLayout != null) {
                    // Both panels close before the picker opens. An unset panel
                    // throws outside any try.
                    opacityLayout.setVisibility(View.GONE);
                    View blurLayout = activity.blurLayout;
                    if (blurLayout != null) {
                        blurLayout.setVisibility(View.GONE);
                        Intent intent = new Intent(Intent.ACTION_PICK);
                        intent.setType("image/*");
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        activity.photoPickLauncher.launch(intent);
                        return;
                    }
                    // Reached only when blurLayout is null; the call always throws, so the throw
                    // null after it never runs.
                    Intrinsics.throwUninitializedPropertyAccessException("blurLayout");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("opacityLayout");
                throw null;
            case 1:
                View blur = activity.blurLayout;
                if (blur != null) {
                    // Blur is toggled and opacity always hidden, so at most one panel shows.
                    if (!(blur.getVisibility() == View.VISIBLE)) {
                        View blurToShow = activity.blurLayout;
                        if (blurToShow != null) {
                            blurToShow.setVisibility(View.VISIBLE);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("blurLayout");
                            throw null;
                        }
                    } else {
                        View blurToHide = activity.blurLayout;
                        if (blurToHide != null) {
                            blurToHide.setVisibility(View.GONE);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("blurLayout");
                            throw null;
                        }
                    }
                    // Runs after the toggle, whichever way blur went.
                    View opacityToHide = activity.opacityLayout;
                    if (opacityToHide != null) {
                        opacityToHide.setVisibility(View.GONE);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("opacityLayout");
                        throw null;
                    }
                }
                Intrinsics.throwUninitializedPropertyAccessException("blurLayout");
                throw null;
            case 2:
                View opacity = activity.opacityLayout;
                if (opacity != null) {
                    // Same as type 1 with the panels swapped: opacity flips, then blur is hidden.
                    if (!(opacity.getVisibility() == View.VISIBLE)) {
                        View opacityToShow = activity.opacityLayout;
                        if (opacityToShow != null) {
                            opacityToShow.setVisibility(View.VISIBLE);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("opacityLayout");
                            throw null;
                        }
                    } else {
                        View opacityToHide = activity.opacityLayout;
                        if (opacityToHide != null) {
                            opacityToHide.setVisibility(View.GONE);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("opacityLayout");
                            throw null;
                        }
                    }
                    View blurToHide = activity.blurLayout;
                    if (blurToHide != null) {
                        blurToHide.setVisibility(View.GONE);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("blurLayout");
                        throw null;
                    }
                }
                Intrinsics.throwUninitializedPropertyAccessException("opacityLayout");
                throw null;
            default:
                // The panel null checks sit outside the try, so a missing panel throws out of
                // onClick instead of showing the toast.
                View opacityBeforeSave = activity.opacityLayout;
                if (opacityBeforeSave != null) {
                    opacityBeforeSave.setVisibility(View.GONE);
                    View blurBeforeSave = activity.blurLayout;
                    if (blurBeforeSave != null) {
                        blurBeforeSave.setVisibility(View.GONE);
                        try {
                            View savingLayout = activity.layoutSaving;
                            if (savingLayout != null) {
                                // The bitmap takes the view's laid-out size; before layout the
                                // width or height is 0, createBitmap throws
                                // IllegalArgumentException and the catch shows the toast.
                                int width = savingLayout.getWidth();
                                View sizeLayout = activity.layoutSaving;
                                if (sizeLayout != null) {
                                    // ARGB_8888 takes 4 bytes per pixel, so a 1080 by 1920 layout
                                    // needs 1080 × 1920 × 4 = 8,294,400 bytes, about 8.3 MB.
                                    Bitmap bitmap = Bitmap.createBitmap(width, sizeLayout.getHeight(), Bitmap.Config.ARGB_8888);
                                    View drawLayout = activity.layoutSaving;
                                    if (drawLayout != null) {
                                        // draw renders the view and all its children onto the
                                        // bitmap through the canvas, off screen.
                                        drawLayout.draw(new Canvas(bitmap));
                                        // Fixed name in the cache directory, so each save
                                        // overwrites the previous file.
                                        String path = activity.getCacheDir().getAbsolutePath() + "/temp_photo1.jpg";
                                        File file = new File(path);
                                        // Flushed and closed, even when writing fails, before
                                        // EffectActivity starts, so the file is complete by then.
                                        try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                                            // Quality 90 on the 0 to 100 scale; only an exception,
                                            // not compress returning false, keeps EffectActivity
                                            // from starting.
                                            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
                                            fileOutputStream.flush();
                                        }
                                        // The intent carries no extras, and this activity is not
                                        // finished, so Back returns to it.
                                        Intent effectIntent = new Intent(activity, EffectActivity.class);
                                        activity.startActivity(effectIntent);
                                        return;
                                    }
                                    // These throws are inside the try, so a null layoutSaving
                                    // becomes the toast rather than a crash.
                                    Intrinsics.throwUninitializedPropertyAccessException("layoutSaving");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("layoutSaving");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("layoutSaving");
                            throw null;
                        } catch (Exception ignored) {
                            // Any failure in capture or write leaves the user here, told so.
                            Toast.makeText(activity, "Could not save the photo.", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("blurLayout");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("opacityLayout");
                throw null;
        }
    }
}
