/*
 * One click handler shared by several PhotoSuitActivity controls, with its behavior picked by the
 * action code given at construction. The background, dress and brightness panels act as a group:
 * each action that returns normally leaves at most one of them visible, since every toggle hides
 * the other two. Action 1 opens the system image picker through the activity's launcher. The
 * default action renders the saving layout into a JPEG in the cache directory and then starts
 * EffectActivity. Views are read from the activity on each click, and an unset one raises an
 * uninitialized-property exception.
 */
package app.editor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.ixritro.babygirlphotomontage.girldresses.EffectActivity;
import com.ixritro.babygirlphotomontage.girldresses.PhotoSuitActivity;

import java.io.File;
import java.io.FileOutputStream;

import kotlin.jvm.internal.Intrinsics;

public final class PhotoSuitClickListener implements View.OnClickListener {

    // 0 closes panels, 1 picks an image, 2-4 toggle a panel, otherwise save and open effects
    public final int action;
    /**
     * Owner of all the panels and views touched here, held for the listener's lifetime.
     */
    public final PhotoSuitActivity activity;

    public PhotoSuitClickListener(PhotoSuitActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            // Hides all three panels without changing anything else.
            case 0: {
                View bgLayout = activity.bgLayout;
                if (bgLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bg_layout");
                    throw null;
                }
                bgLayout.setVisibility(View.GONE);
                View dressLayout = activity.dressLayout;
                if (dressLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dress_layout");
                    throw null;
                }
                dressLayout.setVisibility(View.GONE);
                View brightnessLayout = activity.brightnessLayout;
                if (brightnessLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("brightness_layout");
                    throw null;
                }
                brightnessLayout.setVisibility(View.GONE);
                return;
            }
            case 1: {
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                activity.pickPhotoLauncher.launch(intent);
                // Panels are hidden right after the launch; the picker opens on top and its result
                // arrives later.
                View bgLayout = activity.bgLayout;
                if (bgLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bg_layout");
                    throw null;
                }
                bgLayout.setVisibility(View.GONE);
                View dressLayout = activity.dressLayout;
                if (dressLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dress_layout");
                    throw null;
                }
                dressLayout.setVisibility(View.GONE);
                View brightnessLayout = activity.brightnessLayout;
                if (brightnessLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("brightness_layout");
                    throw null;
                }
                brightnessLayout.setVisibility(View.GONE);
                return;
            }
            case 2: {
                View dressLayout = activity.dressLayout;
                if (dressLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dress_layout");
                    throw null;
                }
                // Toggle: a visible dress panel closes, and a GONE or INVISIBLE one opens.
                if (dressLayout.getVisibility() == View.VISIBLE) {
                    dressLayout.setVisibility(View.GONE);
                } else {
                    dressLayout.setVisibility(View.VISIBLE);
                }
                // Hiding the other two keeps only one panel open at a time.
                View bgLayout = activity.bgLayout;
                if (bgLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bg_layout");
                    throw null;
                }
                bgLayout.setVisibility(View.GONE);
                View brightnessLayout = activity.brightnessLayout;
                if (brightnessLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("brightness_layout");
                    throw null;
                }
                brightnessLayout.setVisibility(View.GONE);
                return;
            }
            case 3: {
                View bgLayout = activity.bgLayout;
                if (bgLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bg_layout");
                    throw null;
                }
                // Same toggle as the dress case, applied to the background panel.
                if (bgLayout.getVisibility() == View.VISIBLE) {
                    bgLayout.setVisibility(View.GONE);
                } else {
                    bgLayout.setVisibility(View.VISIBLE);
                }
                View dressLayout = activity.dressLayout;
                if (dressLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dress_layout");
                    throw null;
                }
                dressLayout.setVisibility(View.GONE);
                View brightnessLayout = activity.brightnessLayout;
                if (brightnessLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("brightness_layout");
                    throw null;
                }
                brightnessLayout.setVisibility(View.GONE);
                return;
            }
            case 4: {
                View brightnessLayout = activity.brightnessLayout;
                if (brightnessLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("brightness_layout");
                    throw null;
                }
                // Same toggle, applied to the brightness panel.
                if (brightnessLayout.getVisibility() == View.VISIBLE) {
                    brightnessLayout.setVisibility(View.GONE);
                } else {
                    brightnessLayout.setVisibility(View.VISIBLE);
                }
                View bgLayout = activity.bgLayout;
                if (bgLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bg_layout");
                    throw null;
                }
                bgLayout.setVisibility(View.GONE);
                View dressLayout = activity.dressLayout;
                if (dressLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dress_layout");
                    throw null;
                }
                dressLayout.setVisibility(View.GONE);
                return;
            }
            default: {
                try {
                    ImageView photo2 = activity.photo2Image;
                    if (photo2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("photo2");
                        throw null;
                    }
                    // Hidden before the capture, so if this view lies inside the saving layout it
                    // is left out of the image. Nothing here shows it again.
                    photo2.setVisibility(View.GONE);
                    //Take a screenshot
                    View savingLayout = activity.savingLayout;
                    if (savingLayout == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("layoutForSaving");
                        throw null;
                    }
                    // Sized from the layout's current width and height. A layout with zero size
                    // makes createBitmap throw, which lands in the catch and shows the toast.
                    Bitmap bitmap = Bitmap.createBitmap(savingLayout.getWidth(), savingLayout.getHeight(), Bitmap.Config.ARGB_8888);

                    View startView = activity.savingLayout;
                    if (startView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("layoutForSaving");
                        throw null;
                    }
                    // draw renders the layout and its children into the bitmap in their current
                    // state, independent of the screen.
                    startView.draw(new Canvas(bitmap));

                    // A fixed name, so each save overwrites the previous file.
                    String path = activity.getCacheDir().getAbsolutePath() + "/temp_photo1.jpg";
                    File file = new File(path);

                    // Closed even when writing fails.
                    try (FileOutputStream fos = new FileOutputStream(file)) {
                        // Quality 90 on JPEG's 0 to 100 scale; JPEG keeps no alpha, so
                        // transparency in the ARGB_8888 bitmap is lost.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                        fos.flush();
                    }

                    // Started only after the file has been written and flushed; any earlier
                    // failure skips it.
                    Intent i = new Intent(activity, EffectActivity.class);
                    activity.startActivity(i);

                } catch (Exception ignored) {
                    // Failures in capture, writing or the activity start all end here, and the
                    // panel cleanup below still runs.
                    Toast.makeText(activity, "Could not save the photo.", Toast.LENGTH_SHORT).show();
                }

                // Runs whether or not the save worked and closes all panels. Unlike the try block
                // above, an unset view here is not caught, so the uninitialized-property exception
                // propagates.
                View bgLayout = activity.bgLayout;
                if (bgLayout != null) {
                    bgLayout.setVisibility(View.GONE);
                    View dressLayout = activity.dressLayout;
                    if (dressLayout != null) {
                        dressLayout.setVisibility(View.GONE);
                        View brightnessLayout = activity.brightnessLayout;
                        if (brightnessLayout != null) {
                            brightnessLayout.setVisibility(View.GONE);
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("brightness_layout");
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("dress_layout");
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("bg_layout");
                }
                // Not reached in practice, because each throw helper above always throws before
                // this line.
                throw null;
            }
        }
    }
}
