/*
 * Handles the two results of importing a photo into PhotoSuitActivity. Step 1 copies the chosen
 * image to temp.jpg in the cache and starts CropActivity through pickBgLauncher. Step 2 loads
 * temp2.jpg, passes it through AppUtils.prepare, and shows it at a size set by the screen width,
 * with a border bitmap of the same size. It then replaces the shared PhotoZoomTouchListener
 * matrices and calls resetSeekBars, in that order. Results other than RESULT_OK do nothing, and
 * exceptions are only printed.
 */
package app.editor

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.Build
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.ixritro.babygirlphotomontage.girldresses.CropActivity
import com.ixritro.babygirlphotomontage.girldresses.PhotoSuitActivity
import com.ixritro.babygirlphotomontage.girldresses.R
import android.os.FileUtils
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream

/**
 * Result handler for PhotoSuitActivity
 * launch - 0: photoPickLauncher (step 1), 1: pickBgLauncher (step 2)
 */
class PhotoSuitResultListener(
    private val activity: PhotoSuitActivity,
    private val launch: Int
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (launch) {
            // photoPickLauncher - step 1: copy the picked photo
            0 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    try {
                        // Any earlier temp.jpg is overwritten, because FileOutputStream truncates
                        // the file.
                        val destFile = File("${activity.cacheDir.absolutePath}/temp.jpg")
                        if (!destFile.exists()) destFile.createNewFile()
                        // A missing returned Uri, or a null stream, makes the cast throw. The
                        // catch then skips the crop launch.
                        val srcStream: InputStream = activity.contentResolver.openInputStream(
                            result.data?.data as Uri
                        ) as InputStream
                        val destStream: OutputStream = FileOutputStream(destFile)
                        try {
                            // SDK_INT above Q means API 30 or later, which uses FileUtils.copy.
                            // API 29 and lower use AppUtils.copyStream.
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                                FileUtils.copy(srcStream, destStream)
                            } else {
                                AppUtils.copyStream(srcStream, destStream)
                            }
                        } finally {
                            // Closing the output before launching the crop flushes temp.jpg to disk;
                            // both streams close even when the copy throws.
                            destStream.close()
                            srcStream.close()
                        }
                        val intent = Intent(activity, CropActivity::class.java)
                        // Runs only when the copy finished without throwing.
                        activity.pickBgLauncher.launch(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            // pickBgLauncher - step 2: take the cropped photo
            else -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    try {
                        val tempPath = "${activity.cacheDir.absolutePath}/temp2.jpg"
                        val source = BitmapFactory.decodeFile(tempPath)
                        val processed = AppUtils.prepare(source)
                        val w = AppUtils.screenWidth
                        // The tile is a third of the screen wide and half of it tall, a 2:3 shape,
                        // with integer division truncating both. On a 1080-pixel screen that is
                        // 360 by 540.
                        val tileW = w / 3; val tileH = w / 2
                        activity.photoBitmap = Bitmap.createScaledBitmap(processed, tileW, tileH, true)
                        activity.photoImage.setImageBitmap(activity.photoBitmap)
                        // Make the border frame
                        val border = BitmapFactory.decodeResource(activity.resources, R.drawable.border_300x450)
                        // The border is scaled to photoBitmap's own width and height, so both
                        // image views hold bitmaps of exactly the same size.
                        val scaled = Bitmap.createScaledBitmap(border, activity.photoBitmap.width, activity.photoBitmap.height, true)
                        activity.photo2Image.setImageBitmap(scaled)
                        // Reading touchListener checks that it is already initialised
                        activity.touchListener
                        // Fresh identity matrices on the shared PhotoZoomTouchListener fields drop
                        // any transform kept from the previous photo.
                        PhotoZoomTouchListener.matrix = Matrix()
                        PhotoZoomTouchListener.savedMatrix = Matrix()
                        // Runs last, so it is skipped when any earlier step throws, including the
                        // touchListener read above.
                        activity.resetSeekBars()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }
}
