package app.editor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Toast;

import com.ixritro.babygirlphotomontage.girldresses.BorderActivity;
import com.ixritro.babygirlphotomontage.girldresses.EffectActivity;
import com.ixritro.stickerview.StickerView;

import java.io.File;
import java.io.FileOutputStream;

import kotlin.jvm.internal.Intrinsics;

/**
 * type selects: 0 close effects, 1 toggle stickers, 2 toggle effects, other save and go to
 * borders.
 */
public final class EffectClickListener implements View.OnClickListener {

    public final EffectActivity activity;

    public final int type;

    public EffectClickListener(EffectActivity effectActivity, int i) {
        this.type = i;
        this.activity = effectActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        switch (this.type) {
            case 0:
                EffectActivity effectActivity = this.activity;
                Intrinsics.checkNotNullParameter(effectActivity, "this$0");
                StickerView stickerView0 = effectActivity.stickerView;
                if (stickerView0 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("stickerview");
                    throw null;
                }
                // Clears the sticker selection before hiding the effects panel.
                stickerView0.clearSelection();
                View view = effectActivity.effectLayout;
                if (view != null) {
                    view.setVisibility(View.GONE);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("effectLayout");
                    throw null;
                }
            case 1:
                EffectActivity effectActivity2 = this.activity;
                Intrinsics.checkNotNullParameter(effectActivity2, "this$0");
                View view2 = effectActivity2.stickerLayout;
                if (view2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("stickerLayout");
                    throw null;
                }
                // Stickers are toggled and effects always hidden, so at most one panel shows.
                if (!(view2.getVisibility() == View.VISIBLE)) {
                    View view3 = effectActivity2.stickerLayout;
                    if (view3 != null) {
                        view3.setVisibility(View.VISIBLE);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("stickerLayout");
                        throw null;
                    }
                } else {
                    View view4 = effectActivity2.stickerLayout;
                    if (view4 != null) {
                        view4.setVisibility(View.GONE);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("stickerLayout");
                        throw null;
                    }
                }
                View view5 = effectActivity2.effectLayout;
                if (view5 != null) {
                    view5.setVisibility(View.GONE);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("effectLayout");
                    throw null;
                }
            case 2:
                EffectActivity effectActivity3 = this.activity;
                Intrinsics.checkNotNullParameter(effectActivity3, "this$0");
                View view6 = effectActivity3.effectLayout;
                if (view6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("effectLayout");
                    throw null;
                }
                // Mirror of the sticker toggle: toggles effects and always hides stickers.
                if (!(view6.getVisibility() == View.VISIBLE)) {
                    View view7 = effectActivity3.effectLayout;
                    if (view7 != null) {
                        view7.setVisibility(View.VISIBLE);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("effectLayout");
                        throw null;
                    }
                } else {
                    View view8 = effectActivity3.effectLayout;
                    if (view8 != null) {
                        view8.setVisibility(View.GONE);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("effectLayout");
                        throw null;
                    }
                }
                View view9 = effectActivity3.stickerLayout;
                if (view9 != null) {
                    view9.setVisibility(View.GONE);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("stickerLayout");
                    throw null;
                }
            default:
                EffectActivity effectActivity4 = this.activity;
                Intrinsics.checkNotNullParameter(effectActivity4, "this$0");
                View view10 = effectActivity4.effectLayout;
                if (view10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("effectLayout");
                    throw null;
                }
                // These run outside the try, so an unset panel throws to the caller instead of
                // being swallowed.
                view10.setVisibility(View.GONE);
                View view11 = effectActivity4.stickerLayout;
                if (view11 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("stickerLayout");
                    throw null;
                }
                view11.setVisibility(View.GONE);
                try {
                    StickerView stickerView = effectActivity4.stickerView;
                    if (stickerView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("stickerview");
                        throw null;
                    }
                    // Locked and deselected before capture. Nothing here unlocks it afterwards.
                    stickerView.setLocked(true);
                    StickerView stickerView2 = effectActivity4.stickerView;
                    if (stickerView2 != null) {
                        stickerView2.clearSelection();
                        View view12 = effectActivity4.layoutSaving;
                        if (view12 != null) {
                            int width = view12.getWidth();
                            View view13 = effectActivity4.layoutSaving;
                            if (view13 != null) {
                                // Zero-size rule as in the photo-on-photo save: an unmeasured
                                // layout throws and the catch returns.
                                Bitmap createBitmap = Bitmap.createBitmap(width, view13.getHeight(), Bitmap.Config.ARGB_8888);
                                Intrinsics.checkNotNullExpressionValue(createBitmap, "createBitmap(layoutSavin\u2026 Bitmap.Config.ARGB_8888)");
                                View view14 = effectActivity4.layoutSaving;
                                if (view14 != null) {
                                    view14.draw(new Canvas(createBitmap));
                                    // A different file from temp_photo1.jpg, so the earlier
                                    // stage's image is kept.
                                    String path = effectActivity4.getCacheDir().getAbsolutePath() + "/temp_photo2.jpg";
                                    // Written and closed, even when writing fails, before
                                    // BorderActivity starts.
                                    try (FileOutputStream fileOutputStream = new FileOutputStream(new File(path))) {
                                        // JPEG at quality 90 of 100.
                                        createBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
                                        fileOutputStream.flush();
                                    }
                                    Intent intent = new Intent(effectActivity4, BorderActivity.class);
                                    effectActivity4.startActivity(intent);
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
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("stickerview");
                    throw null;
                } catch (Exception unused) {
                    // Any failure leaves the user here, told so, with the stickers unlocked again.
                    if (effectActivity4.stickerView != null) effectActivity4.stickerView.setLocked(false);
                    Toast.makeText(effectActivity4, "Could not save the photo.", Toast.LENGTH_SHORT).show();
                    return;
                }
        }
    }
}
