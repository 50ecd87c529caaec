/*
 * Seek bar listener that recomputes the photo's colors from all three adjustment bars whenever any
 * of them moves. Each call reads photoBitmap and the contrast, brightness and saturation progress
 * from the activity and scales them. It passes them to PhotoSuitActivity.adjustBrightnessContrast
 * and shows the returned bitmap in the photo view. The output goes only to the view, so
 * photoBitmap stays the base and changes don't stack.
 */
package app.editor;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import com.ixritro.babygirlphotomontage.girldresses.PhotoSuitActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PhotoSuitFilterListener implements SeekBar.OnSeekBarChangeListener {

    // every mode applies the same adjustment
    public final int mode;
    public final PhotoSuitActivity activity;

    public PhotoSuitFilterListener(PhotoSuitActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // None of these reads is caught, so an unset field throws out of the listener.
        Bitmap bitmap = activity.photoBitmap;
        if (bitmap == null) {
            Intrinsics.throwUninitializedPropertyAccessException("photoBitmap");
            throw null;
        }

        ProgressBar contrastSeekBar = activity.contrastSeekBar;
        if (contrastSeekBar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("contrastSeekBar");
            throw null;
        }
        // Dividing by 25 maps progress 25 to 1.0 and progress 50 to 2.0; the cast makes this a
        // float division.
        float contrast = (float) contrastSeekBar.getProgress() / 25;

        ProgressBar brightnessSeekBar = activity.brightnessSeekBar;
        if (brightnessSeekBar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("brightnessSeekBar");
            throw null;
        }
        // Passed on as the raw progress value, with no scaling.
        float brightness = brightnessSeekBar.getProgress();

        ProgressBar saturationSeekBar = activity.saturationSeekBar;
        if (saturationSeekBar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("saturSeekbar");
            throw null;
        }
        // Dividing by 20 maps progress 20 to 1.0 and progress 10 to 0.5.
        float saturation = (float) saturationSeekBar.getProgress() / 20;

        Bitmap output = PhotoSuitActivity.adjustBrightnessContrast(activity, bitmap, contrast, brightness, saturation);

        ImageView photo = activity.photoImage;
        if (photo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("photo");
            throw null;
        }
        photo.setImageBitmap(output);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

}
