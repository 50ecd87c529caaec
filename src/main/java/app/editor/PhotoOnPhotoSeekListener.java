/*
 * Seek bar listener for PhotoOnPhotoActivity that maps progress to one of two effects chosen at
 * construction. Mode 0 sets the photo view's alpha directly. Any other mode blurs the activity's
 * source bitmap through AppUtils.blurBitmap and sets the result as the background view's drawable.
 * Touch start and stop are ignored, so the work happens on every progress change.
 */
package app.editor;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.SeekBar;

import com.ixritro.babygirlphotomontage.girldresses.PhotoOnPhotoActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PhotoOnPhotoSeekListener implements SeekBar.OnSeekBarChangeListener {

    // 0 changes the photo opacity, any other value the background blur
    public final int mode;
    public final PhotoOnPhotoActivity activity;

    public PhotoOnPhotoSeekListener(PhotoOnPhotoActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (mode) {
            case 0: {
                View view = activity.photoView;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("photo");
                    throw null;
                }

                // The 0.25 offset keeps the photo from vanishing: progress 0 gives 0.25 and
                // progress 50 gives 0.75. This branch has no catch, so an unset photo view throws
                // to the caller.
                view.setAlpha((float) progress / 100 + 0.25f);
                return;
            }
            default: {
                // Adding 0.01 keeps the radius above zero; e.g. progress 0 gives 0.01.
                float radius = progress + 0.01f;
                try {
                    View view = activity.backgroundView;
                    if (view == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bg");
                        throw null;
                    }
                    Bitmap bitmap = activity.sourceBitmap;
                    if (bitmap == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bgBitmap");
                        throw null;
                    }
                    // The blurred result is not stored back, so each move starts again from
                    // sourceBitmap rather than from the last output.
                    Bitmap blurred = AppUtils.blurBitmap(activity, bitmap, radius);
                    view.setBackground(new BitmapDrawable(blurred));
                } catch (Exception ignored) {
                }
                return;
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
