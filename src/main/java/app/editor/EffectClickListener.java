/*
 * Handles clicks for EffectActivity, and the type given at construction chooses the action. Type 0
 * clears the sticker selection and hides the effect panel. Types 1 and 2 toggle the sticker or
 * effect panel and hide the other. Any other type hides both panels, locks and deselects the
 * stickers, draws layoutSaving into a bitmap, saves it as a JPEG in the cache directory and opens
 * BorderActivity. stickerView, effectLayout, stickerLayout and layoutSaving are read from the
 * activity at each click and must be set by then.
 */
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
 * Bound to one activity and one action; no views are cached between clicks.
 */
public final class EffectClickListener implements View.OnClickListener {

    public final EffectActivity activity;

    /**
     * 0 deselects and closes effects, 1 toggles stickers, 2 toggles effects, any other value
     * saves.
     */
    public final int type;

    public EffectClickListener(EffectActivity effectActivity, int type) {
        this.type = type;
        this.activity = effectActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                StickerView stickerView = activity.stickerView;
                if (stickerView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("stickerView");
                    throw null;
                }
                // Deselection comes first, so a null stickerView throws before the effect panel is
                // touched.
                stickerView.clearSelection();
                View effectLayout = activity.effectLayout;
                if (effectLayout != null) {
                    effectLayout.setVisibility(View.GONE);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("effectLayout");
                    throw null;
                }
            case 1:
                View stickerLayout = activity.stickerLayout;
                if (stickerLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("stickerLayout");
                    throw null;
                }
                // Stickers are toggled and effects always hidden, so at most one panel shows.
                if (!(stickerLayout.getVisibility() == View.VISIBLE)) {
                    View stickersToShow = activity.stickerLayout;
                    if (stickersToShow != null) {
                        stickersToShow.setVisibility(View.VISIBLE);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("stickerLayout");
                        throw null;
                    }
                } else {
                    View stickersToHide = activity.stickerLayout;
                    if (stickersToHide != null) {
                        stickersToHide.setVisibility(View.GONE);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("stickerLayout");
                        throw null;
                    }
                }
                View effectsToHide = activity.effectLayout;
                if (effectsToHide != null) {
                    effectsToHide.setVisibility(View.GONE);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("effectLayout");
                    throw null;
                }
            case 2:
                View effects = activity.effectLayout;
                if (effects == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("effectLayout");
                    throw null;
                }
                // Any state but VISIBLE counts as hidden, so an INVISIBLE effect panel is shown on
                // the first click.
                if (!(effects.getVisibility() == View.VISIBLE)) {
                    View effectLayoutToShow = activity.effectLayout;
                    if (effectLayoutToShow != null) {
                        effectLayoutToShow.setVisibility(View.VISIBLE);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("effectLayout");
                        throw null;
                    }
                } else {
                    View effectLayoutToHide = activity.effectLayout;
                    if (effectLayoutToHide != null) {
                        effectLayoutToHide.setVisibility(View.GONE);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("effectLayout");
                        throw null;
                    }
                }
                // Mirror of type 1: stickers close whichever way the effect panel went.
                View stickersToClose = activity.stickerLayout;
                if (stickersToClose != null) {
                    stickersToClose.setVisibility(View.GONE);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("stickerLayout");
                    throw null;
                }
            default:
                // The two panel checks sit outside the try, so a missing panel throws out of
                // onClick; from stickerView on, failures reach the catch and its toast.
                View effectPanel = activity.effectLayout;
                if (effectPanel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("effectLayout");
                    throw null;
                }
                effectPanel.setVisibility(View.GONE);
                View stickerPanel = activity.stickerLayout;
                if (stickerPanel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("stickerLayout");
                    throw null;
                }
                stickerPanel.setVisibility(View.GONE);
                try {
                    StickerView stickerViewToLock = activity.stickerView;
                    // Inside the try, so a null stickerView goes to the catch, where the null test
                    // skips the unlock and only the toast shows.
                    if (stickerViewToLock == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("stickerView");
                        throw null;
                    }
                    // Locked before the capture; after a successful save the stickers stay locked,
                    // since only the failure path calls setLocked(false).
                    stickerViewToLock.setLocked(true);
                    StickerView stickerViewToClear = activity.stickerView;
                    if (stickerViewToClear != null) {
                        stickerViewToClear.clearSelection();
                        View savingLayout = activity.layoutSaving;
                        if (savingLayout != null) {
                            int width = savingLayout.getWidth();
                            View sizeLayout = activity.layoutSaving;
                            if (sizeLayout != null) {
                                // A width or height of 0 before layout makes createBitmap throw
                                // IllegalArgumentException, ending in the catch with the stickers
                                // unlocked.
                                Bitmap bitmap = Bitmap.createBitmap(width, sizeLayout.getHeight(), Bitmap.Config.ARGB_8888);
                                View drawLayout = activity.layoutSaving;
                                if (drawLayout != null) {
                                    drawLayout.draw(new Canvas(bitmap));
                                    // Fixed cache name, overwritten on each save and separate from
                                    // the temp_photo1.jpg written by EditorClickListener.
                                    String path = activity.getCacheDir().getAbsolutePath() + "/temp_photo2.jpg";
                                    // Written and closed, even when writing fails, before
                                    // BorderActivity starts.
                                    try (FileOutputStream fileOutputStream = new FileOutputStream(new File(path))) {
                                        // Quality 90 of 100; JPEG stores no alpha, so transparent
                                        // pixels of the ARGB_8888 bitmap lose their transparency.
                                        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
                                        fileOutputStream.flush();
                                    }
                                    // No extras are passed, and EffectActivity is not finished, so
                                    // Back returns here.
                                    Intent intent = new Intent(activity, BorderActivity.class);
                                    activity.startActivity(intent);
                                    return;
                                }
                                // A null layoutSaving at any of these reads also lands in the
                                // catch.
                                Intrinsics.throwUninitializedPropertyAccessException("layoutSaving");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("layoutSaving");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("layoutSaving");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("stickerView");
                    throw null;
                } catch (Exception ignored) {
                    // Any failure leaves the user here, told so, with the stickers unlocked again.
                    if (activity.stickerView != null) activity.stickerView.setLocked(false);
                    Toast.makeText(activity, "Could not save the photo.", Toast.LENGTH_SHORT).show();
                    return;
                }
        }
    }
}
