/*
 * Reacts to slider changes on SinglePhotoMixActivity according to filterType. Types 0 and 3, and
 * any unknown value, rebuild the photo from photoBitmap using the current contrast, brightness and
 * saturation sliders. Moving any one of those sliders therefore redraws with all three values.
 * Type 1 sets the photo's alpha from the moved slider, and type 2 blurs frameBitmap and sets the
 * result as the frame background. The start and stop tracking callbacks do nothing.
 */
package app.editor;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import com.ixritro.babygirlphotomontage.girldresses.SinglePhotoMixActivity;

public final class PhotoFilterSeekListener implements SeekBar.OnSeekBarChangeListener {

   public final int filterType;
   public final SinglePhotoMixActivity activity;

   public PhotoFilterSeekListener(SinglePhotoMixActivity activity, int type) {
      this.filterType = type;
      this.activity = activity;
   }

   @Override
   public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
      switch (filterType) {
         case 0: {
            Bitmap sourceBitmap = activity.photoBitmap;

            ProgressBar contrastSeekbar = activity.contrastSeekbar;

            // Contrast is progress over 25, so 25 gives 1.0 and 50 gives 2.0.
            float contrast = contrastSeekbar.getProgress() / 25.0f;
            ProgressBar brightSeekbar = activity.brightSeekbar;

            // Brightness is passed as the raw progress, unscaled.
            float brightness = brightSeekbar.getProgress();
            ProgressBar saturationSeekbar = activity.saturationSeekbar;

            // Saturation is progress over 20, so 20 gives 1.0 and 40 gives 2.0.
            float saturation = saturationSeekbar.getProgress() / 20.0f;
            // Each change starts from photoBitmap rather than from the image on screen, so
            // repeated moves do not stack their effects.
            Bitmap adjustedBitmap = SinglePhotoMixActivity.applyColorAdjust(
                     activity, sourceBitmap, contrast, brightness, saturation);
            activity.photo.setImageBitmap(adjustedBitmap);
            break;
         }
         case 1:
            // Alpha is progress over 100 plus 0.25: 0 gives 0.25 and 75 gives 1.0, and progress
            // above 75 yields values over 1.
            activity.photo.setAlpha(progress / 100.0f + 0.25f);
            break;
         case 2:
            // The third argument to blurBitmap is the raw progress plus 0.4, so 10 gives 10.4. The
            // blur always starts from frameBitmap.
            float overlayAlpha = progress + 0.4f;
            Bitmap framedBitmap = activity.frameBitmap;
            Bitmap updatedFrame = AppUtils.blurBitmap(
                     activity, framedBitmap, overlayAlpha);
            activity.frame.setBackground(new BitmapDrawable(updatedFrame));
            break;
         case 3: {
            Bitmap sourceBitmap = activity.photoBitmap;

            ProgressBar contrastSeekbar = activity.contrastSeekbar;

            float contrast = contrastSeekbar.getProgress() / 25.0f;
            ProgressBar brightSeekbar = activity.brightSeekbar;

            float brightness = brightSeekbar.getProgress();
            ProgressBar saturationSeekbar = activity.saturationSeekbar;

            float saturation = saturationSeekbar.getProgress() / 20.0f;
            Bitmap adjustedBitmap = SinglePhotoMixActivity.applyColorAdjust(
                     activity, sourceBitmap, contrast, brightness, saturation);
            activity.photo.setImageBitmap(adjustedBitmap);

            break;
         }
         default: {
            // mirror case 0's body
            Bitmap sourceBitmap = activity.photoBitmap;

            ProgressBar contrastSeekbar = activity.contrastSeekbar;

            float contrast = contrastSeekbar.getProgress() / 25.0f;
            ProgressBar brightSeekbar = activity.brightSeekbar;

            float brightness = brightSeekbar.getProgress();
            ProgressBar saturationSeekbar = activity.saturationSeekbar;

            float saturation = saturationSeekbar.getProgress() / 20.0f;
            Bitmap adjustedBitmap = SinglePhotoMixActivity.applyColorAdjust(
                     activity, sourceBitmap, contrast, brightness, saturation);
            activity.photo.setImageBitmap(adjustedBitmap);
            break;
         }
      }
   }

   @Override
   public void onStartTrackingTouch(SeekBar seekBar) {
   }

   @Override
   public void onStopTrackingTouch(SeekBar seekBar) {
   }
}
