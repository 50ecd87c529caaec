/*
 * One listener class serves four controls of SinglePhotoMixActivity, chosen by type. Type 0
 * toggles the background panel, 1 opens the system image picker through the activity's launcher,
 * and 2 alternates between the brightness and opacity panels. Any other type renders the saving
 * layout to a JPEG in the cache directory and opens EffectActivity. After each branch runs, the
 * brightness and background panels are never both visible. An unset view throws out of onClick,
 * except inside the saving try block.
 */
package app.editor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Toast;

import com.ixritro.babygirlphotomontage.girldresses.EffectActivity;
import com.ixritro.babygirlphotomontage.girldresses.SinglePhotoMixActivity;

import java.io.File;
import java.io.FileOutputStream;

import kotlin.jvm.internal.Intrinsics;

public final class PhotoMixClickListener implements View.OnClickListener {
    public final int type;
    public final SinglePhotoMixActivity activity;

    public PhotoMixClickListener(SinglePhotoMixActivity singlePhotoMixActivity, int type) {
        this.type = type;
        this.activity = singlePhotoMixActivity;
    }

    @Override
    public final void onClick(View view) {
        // Starts true and is cleared below when the panel being toggled is not currently visible.
        boolean isVisible = true;
        SinglePhotoMixActivity singlePhotoMixActivity = this.activity;
        switch (this.type) {
            case 0:
                View bgLayout = singlePhotoMixActivity.bgLayout;
                if (bgLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bg_layout");
                    throw null;
                }
                int visibility = bgLayout.getVisibility();
                // Both branches set visibility to View.VISIBLE. A hidden panel is therefore
                // shown as VISIBLE whether it was GONE or INVISIBLE; isVisible alone decides the
                // direction.
                if (visibility == View.VISIBLE) {
                    visibility = View.VISIBLE;
                } else {
                    visibility = View.VISIBLE;
                    isVisible = false;
                }
                // Visible means hide with GONE; otherwise the panel is shown.
                if (isVisible) {
                    View bgLayoutToHide = singlePhotoMixActivity.bgLayout;
                    if (bgLayoutToHide != null) {
                        bgLayoutToHide.setVisibility(View.GONE);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("bg_layout");
                        throw null;
                    }
                } else {
                    View bgLayoutToShow = singlePhotoMixActivity.bgLayout;
                    if (bgLayoutToShow != null) {
                        bgLayoutToShow.setVisibility(visibility);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("bg_layout");
                        throw null;
                    }
                }
                View brightnessLayout = singlePhotoMixActivity.brightnessLayout;
                if (brightnessLayout != null) {
                    // The brightness panel closes whichever way the background panel was toggled.
                    brightnessLayout.setVisibility(View.GONE);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("brightnessLayout");
                    throw null;
                }
            case 1:
                View brightnessView = singlePhotoMixActivity.brightnessLayout;
                if (brightnessView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("brightnessLayout");
                    throw null;
                }
                brightnessView.setVisibility(View.GONE);
                View bgView = singlePhotoMixActivity.bgLayout;
                if (bgView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bg_layout");
                    throw null;
                }
                bgView.setVisibility(View.GONE);
                // Both panels close before the system picker opens, which may read and write the
                // returned URI.
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                // The picker result goes to the activity's launcher callback.
                singlePhotoMixActivity.imagePickerLauncher.launch(intent);
                return;
            case 2:
                View brightness = singlePhotoMixActivity.brightnessLayout;
                if (brightness == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("brightnessLayout");
                    throw null;
                }
                int brightnessVisibility = brightness.getVisibility();
                if (brightnessVisibility == View.VISIBLE) {
                    brightnessVisibility = View.VISIBLE;
                } else {
                    brightnessVisibility = View.VISIBLE;
                    isVisible = false;
                }
                // A visible brightness panel is swapped for the opacity panel; otherwise
                // brightness is shown and opacity hidden, so repeated taps alternate between the
                // two.
                if (isVisible) {
                    View brightnessToHide = singlePhotoMixActivity.brightnessLayout;
                    if (brightnessToHide == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("brightnessLayout");
                        throw null;
                    }
                    brightnessToHide.setVisibility(View.GONE);
                    View opacityToShow = singlePhotoMixActivity.opacityLayout;
                    if (opacityToShow != null) {
                        opacityToShow.setVisibility(brightnessVisibility);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("opacityLayout");
                        throw null;
                    }
                } else {
                    View brightnessToShow = singlePhotoMixActivity.brightnessLayout;
                    if (brightnessToShow == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("brightnessLayout");
                        throw null;
                    }
                    brightnessToShow.setVisibility(brightnessVisibility);
                    View opacityToHide = singlePhotoMixActivity.opacityLayout;
                    if (opacityToHide == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("opacityLayout");
                        throw null;
                    }
                    opacityToHide.setVisibility(View.GONE);
                }
                // The background panel closes after either swap.
                View bgToHide = singlePhotoMixActivity.bgLayout;
                if (bgToHide != null) {
                    bgToHide.setVisibility(View.GONE);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("bg_layout");
                    throw null;
                }
            default:
                View brightnessPanel = singlePhotoMixActivity.brightnessLayout;
                if (brightnessPanel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("brightnessLayout");
                    throw null;
                }
                brightnessPanel.setVisibility(View.GONE);
                View bgPanel = singlePhotoMixActivity.bgLayout;
                if (bgPanel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bg_layout");
                    throw null;
                }
                bgPanel.setVisibility(View.GONE);
                try {
                    View savingLayout = singlePhotoMixActivity.layoutForSaving;
                    if (savingLayout == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("layoutSaving");
                        throw null;
                    }
                    int width = savingLayout.getWidth();
                    View sizeLayout = singlePhotoMixActivity.layoutForSaving;
                    if (sizeLayout == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("layoutSaving");
                        throw null;
                    }
                    // createBitmap throws when the layout has zero width or height, which the
                    // catch turns into the toast; at ARGB_8888 a 1080 by 1350 layout takes 1080 ×
                    // 1350 × 4 = 5,832,000 bytes.
                    Bitmap bitmap = Bitmap.createBitmap(width, sizeLayout.getHeight(), Bitmap.Config.ARGB_8888);
                    View drawLayout = singlePhotoMixActivity.layoutForSaving;
                    if (drawLayout == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("layoutSaving");
                        throw null;
                    }
                    // Draws the layout's current view tree into the bitmap at its on-screen size.
                    drawLayout.draw(new Canvas(bitmap));
                    // A fixed name, so each save overwrites the previous file; the Intent below
                    // carries no extra naming it.
                    File file = new File(singlePhotoMixActivity.getCacheDir().getAbsolutePath() + "/temp_photo1.jpg");
                    // Closed even when writing fails.
                    try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                        // Quality 90 of 100; JPEG keeps no alpha, so transparent pixels are not
                        // preserved.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
                        fileOutputStream.flush();
                    }
                    // EffectActivity opens only after the file is written and closed. Any failure
                    // above skips it with a message.
                    singlePhotoMixActivity.startActivity(new Intent(singlePhotoMixActivity, EffectActivity.class));
                    return;
                } catch (Exception ignored) {
                    // Any failure in rendering, writing or starting EffectActivity ends here with
                    // this message.
                    Toast.makeText(singlePhotoMixActivity, "Could not save the photo.", Toast.LENGTH_SHORT).show();
                    return;
                }
        }
    }
}
