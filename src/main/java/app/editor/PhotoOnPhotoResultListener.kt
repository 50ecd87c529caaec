/*
 * Runs the two-step photo import for PhotoOnPhotoActivity. The first result copies the picked
 * image into the cache as temp.jpg and opens CropActivity through bgPickLauncher. The second
 * result reads temp2.jpg from the cache and fills the background and photo views from it. The
 * steps share no state in memory; they are linked only by those cache files and by the launcher.
 * In both steps a result other than RESULT_OK does nothing, and any exception is printed and
 * dropped.
 */
package app.editor

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.ixritro.babygirlphotomontage.girldresses.CropActivity
import com.ixritro.babygirlphotomontage.girldresses.PhotoOnPhotoActivity
import android.os.FileUtils
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream

/**
 * Result handler for PhotoOnPhotoActivity
 * action: 0 - photoPickLauncher (step 1), 1 - bgPickLauncher (step 2)
 */
class PhotoOnPhotoResultListener(
    private val activity: PhotoOnPhotoActivity,
    private val action: Int
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (action) {
            // photoPickLauncher - step 1: copy the picked photo
            0 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    try {
                        // The same cache path is reused on every import. FileOutputStream
                        // truncates the file, so an earlier temp.jpg is overwritten.
                        val destFile = File("${activity.cacheDir.absolutePath}/temp.jpg")
                        if (!destFile.exists()) destFile.createNewFile()
                        // If there is no Intent or data Uri, the cast throws, and a null stream
                        // does the same. The outer catch then skips the crop launch.
                        val srcStream: InputStream = activity.contentResolver.openInputStream(
                            result.data?.data as Uri
                        ) as InputStream
                        val destStream: OutputStream = FileOutputStream(destFile)
                        // Above API 29 (Q) the copy uses FileUtils. Otherwise it uses
                        // AppUtils.copyStream.
                        try {
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                                FileUtils.copy(srcStream, destStream)
                            } else {
                                AppUtils.copyStream(srcStream, destStream)
                            }
                        } finally {
                            // Both streams are closed, even when the copy throws, before the crop
                            // screen starts, so temp.jpg is flushed first.
                            destStream.close()
                            srcStream.close()
                        }
                        val intent = Intent(activity, CropActivity::class.java)
                        // Reached only after a full copy. Any failure above jumps to the catch,
                        // and the crop screen never opens.
                        activity.bgPickLauncher.launch(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            // bgPickLauncher - step 2: take the cropped photo
            else -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    try {
                        activity.sourceBitmap = BitmapFactory.decodeFile(
                            "${activity.cacheDir.absolutePath}/temp2.jpg"
                        )
                        // Apply the default background and blur
                        val blurDefault = 25f
                        // Radius 25 is both the blur applied here and the value put on
                        // blurSeekBar, so the slider starts where the background is.
                        val blurred = AppUtils.blurBitmap(activity, activity.sourceBitmap, blurDefault)
                        activity.backgroundView.background = BitmapDrawable(blurred)
                        activity.blurSeekBar.progress = blurDefault.toInt()
                        // Decoded a second time so the tint works on its own bitmap, separate from
                        // sourceBitmap, which fed the blur.
                        val original = BitmapFactory.decodeFile(
                            "${activity.cacheDir.absolutePath}/temp2.jpg"
                        )
                        val tinted = AppUtils.applyTint(original)
                        activity.photoView.setImageBitmap(tinted)
                        // Starting alpha is 0.75 and the opacity seek bar is set to 50. Both are
                        // literals, and neither is derived from the other here.
                        activity.photoView.alpha = 0.75f
                        activity.opacitySeekBar.progress = 50
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }
}
