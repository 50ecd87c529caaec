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
 * type selects: 0 pick a photo, 1 toggle blur, 2 toggle opacity, other save and go to effects.
 */
public final class EditorClickListener implements View.OnClickListener {

    public final PhotoOnPhotoActivity activity;

    public final int type;

    public EditorClickListener(PhotoOnPhotoActivity photoOnPhotoActivity, int i) {
        this.type = i;
        this.activity = photoOnPhotoActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        switch (this.type) {
            case 0:
                PhotoOnPhotoActivity photoOnPhotoActivity = this.activity;
                Intrinsics.checkNotNullParameter(photoOnPhotoActivity, "this$0");
                View view = photoOnPhotoActivity.opacityLayout;
                if (view != null) {
                    // Both panels close before the picker opens. An unset panel
                    // throws outside any try.
                    view.setVisibility(View.GONE);
                    View view2 = photoOnPhotoActivity.blurLayout;
                    if (view2 != null) {
                        view2.setVisibility(View.GONE);
                        Intent intent = new Intent("android.intent.action.PICK");
                        intent.setType("image/*");
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        // The pick result comes back through the activity's launcher field.
                        photoOnPhotoActivity.photoPickLauncher.launch(intent);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("blurLayout");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("opacityLayout");
                throw null;
            case 1:
                PhotoOnPhotoActivity photoOnPhotoActivity2 = this.activity;
                Intrinsics.checkNotNullParameter(photoOnPhotoActivity2, "this$0");
                View view3 = photoOnPhotoActivity2.blurLayout;
                if (view3 != null) {
                    // Blur is toggled and opacity always hidden, so at most one panel shows.
                    if (!(view3.getVisibility() == View.VISIBLE)) {
                        View view4 = photoOnPhotoActivity2.blurLayout;
                        if (view4 != null) {
                            view4.setVisibility(View.VISIBLE);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("blurLayout");
                            throw null;
                        }
                    } else {
                        View view5 = photoOnPhotoActivity2.blurLayout;
                        if (view5 != null) {
                            view5.setVisibility(View.GONE);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("blurLayout");
                            throw null;
                        }
                    }
                    View view6 = photoOnPhotoActivity2.opacityLayout;
                    if (view6 != null) {
                        view6.setVisibility(View.GONE);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("opacityLayout");
                        throw null;
                    }
                }
                Intrinsics.throwUninitializedPropertyAccessException("blurLayout");
                throw null;
            case 2:
                PhotoOnPhotoActivity photoOnPhotoActivity3 = this.activity;
                Intrinsics.checkNotNullParameter(photoOnPhotoActivity3, "this$0");
                View view7 = photoOnPhotoActivity3.opacityLayout;
                if (view7 != null) {
                    // Mirror of the blur toggle: toggles opacity and always hides blur.
                    if (!(view7.getVisibility() == View.VISIBLE)) {
                        View view8 = photoOnPhotoActivity3.opacityLayout;
                        if (view8 != null) {
                            view8.setVisibility(View.VISIBLE);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("opacityLayout");
                            throw null;
                        }
                    } else {
                        View view9 = photoOnPhotoActivity3.opacityLayout;
                        if (view9 != null) {
                            view9.setVisibility(View.GONE);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("opacityLayout");
                            throw null;
                        }
                    }
                    View view10 = photoOnPhotoActivity3.blurLayout;
                    if (view10 != null) {
                        view10.setVisibility(View.GONE);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("blurLayout");
                        throw null;
                    }
                }
                Intrinsics.throwUninitializedPropertyAccessException("opacityLayout");
                throw null;
            default:
                PhotoOnPhotoActivity photoOnPhotoActivity4 = this.activity;
                Intrinsics.checkNotNullParameter(photoOnPhotoActivity4, "this$0");
                View view11 = photoOnPhotoActivity4.opacityLayout;
                if (view11 != null) {
                    // Both panels are hidden before the capture below.
                    view11.setVisibility(View.GONE);
                    View view12 = photoOnPhotoActivity4.blurLayout;
                    if (view12 != null) {
                        view12.setVisibility(View.GONE);
                        try {
                            View view13 = photoOnPhotoActivity4.layoutSaving;
                            if (view13 != null) {
                                int width = view13.getWidth();
                                View view14 = photoOnPhotoActivity4.layoutSaving;
                                if (view14 != null) {
                                    // Sized to the layout now. A zero width or height makes
                                    // createBitmap throw, and the catch returns silently.
                                    Bitmap createBitmap = Bitmap.createBitmap(width, view14.getHeight(), Bitmap.Config.ARGB_8888);
                                    Intrinsics.checkNotNullExpressionValue(createBitmap, "createBitmap(layoutSavin\u2026 Bitmap.Config.ARGB_8888)");
                                    View view15 = photoOnPhotoActivity4.layoutSaving;
                                    if (view15 != null) {
                                        view15.draw(new Canvas(createBitmap));
                                        // Fixed name in the cache directory, so each save
                                        // overwrites the last.
                                        String path = photoOnPhotoActivity4.getCacheDir().getAbsolutePath() + "/temp_photo1.jpg";
                                        File file = new File(path);
                                        // Flushed and closed, even when writing fails, before
                                        // EffectActivity starts, so the file is complete by then.
                                        try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                                            // JPEG at quality 90 of 100. Transparency is not kept
                                            // in JPEG.
                                            createBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
                                            fileOutputStream.flush();
                                        }
                                        Intent intent2 = new Intent(photoOnPhotoActivity4, EffectActivity.class);
                                        photoOnPhotoActivity4.startActivity(intent2);
                                        return;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("layoutSaving");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("layoutSaving");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("layoutSaving");
                            throw null;
                        } catch (Exception unused) {
                            // Any failure in capture or write leaves the user here, told so.
                            Toast.makeText(photoOnPhotoActivity4, "Could not save the photo.", Toast.LENGTH_SHORT).show();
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
