/*
 * Runs one of four border-screen button actions, chosen by mode: clearing the sticker selection,
 * toggling the border panel, opening TextActivity, or saving the composed picture. Each action
 * hides or toggles owner.borderLayout. The save draws owner.layoutSaving into a bitmap and writes
 * it as a JPEG under Pictures/PicStudio, through MediaStore from Android Q on or as a plain file
 * before it. It then broadcasts a media scan request for the path and opens PhotoActivity with it.
 * A failed write unlocks the stickers, shows a toast and stops there.
 */
package app.editor

import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.Toast
import com.ixritro.babygirlphotomontage.girldresses.BorderActivity
import com.ixritro.babygirlphotomontage.girldresses.PhotoActivity
import com.ixritro.babygirlphotomontage.girldresses.R
import com.ixritro.babygirlphotomontage.girldresses.TextActivity
import java.io.File
import java.io.FileOutputStream

class BorderActionListener(
    val owner: BorderActivity,
    val mode: Int // selects which button action this listener runs
) : View.OnClickListener {

    /**
     * Any mode other than 0, 1 or 2 runs the save, so 3 and -1 both save.
     */
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                owner.stickerView.clearSelection()
                owner.borderLayout.visibility = View.GONE
            }
            1 -> {
                if (owner.borderLayout.visibility == View.VISIBLE) {
                    owner.borderLayout.visibility = View.GONE
                } else {
                    owner.borderLayout.visibility = View.VISIBLE
                }
            }
            2 -> {
                owner.borderLayout.visibility = View.GONE
                val intent = Intent(owner, TextActivity::class.java)
                owner.intentLauncher.launch(intent)
            }
            else -> {
                var filePath = ""
                owner.borderLayout.visibility = View.GONE

                try {
                    // Locking and deselecting come before layoutSaving is drawn, so the bitmap
                    // shows nothing selected; the lock is lifted again only in the catch below.
                    owner.stickerView.setLocked(true)
                    owner.stickerView.clearSelection()

                    // The bitmap takes the layout's current pixel size; if either side is 0,
                    // createBitmap throws and the catch reports the failure.
                    val bitmap = Bitmap.createBitmap(owner.layoutSaving.width, owner.layoutSaving.height, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(bitmap)
                    owner.layoutSaving.draw(canvas)
                    val imageName = System.currentTimeMillis().toString() + ".jpg"

                    val outputStream = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                        // Spaces are removed from the app name, so an app named "A B" saves under
                        // Pictures/PicStudio/AB.
                        val folderName = Environment.DIRECTORY_PICTURES+"/PicStudio/"+owner.resources.getString(R.string.app_name).replace(" ","").trim()

                        val resolver = owner.contentResolver
                        if (resolver != null) {
                            val contentValues = ContentValues().apply {
                                put(MediaStore.MediaColumns.DISPLAY_NAME, imageName)
                                put(MediaStore.MediaColumns.MIME_TYPE, "image/jpg")
                                put(MediaStore.MediaColumns.RELATIVE_PATH, folderName)
                            }
                            val imageUri = resolver.insert(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                contentValues
                            )
                            val fos = imageUri?.let { resolver.openOutputStream(it) }
                            // If insert returns null, the cast to Uri throws, which lands in the
                            // catch with the toast.
                            filePath = owner.getPathFromUri(imageUri as Uri) as String

                            // A null resolver gives a null stream, and compress below is then
                            // skipped.
                            fos
                        } else {
                            null
                        }
                    } else {
                        val imagesDir = Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_PICTURES+"/PicStudio/"+owner.resources.getString(R.string.app_name).replace(" ","").trim()
                        )
                        // The app's folder under Pictures is made on the first save.
                        imagesDir.mkdirs()

                        val image = File(imagesDir, imageName)
                        filePath = image.absolutePath

                        FileOutputStream(image)
                    }
                    // use closes the stream after compress, at JPEG quality 100, whether or not
                    // compress succeeds.
                    outputStream?.use { bitmap.compress(Bitmap.CompressFormat.JPEG,100,it) }
                } catch (e: Exception) {
                    // The user stays here, told so, with the stickers unlocked again.
                    owner.stickerView.setLocked(false)
                    Toast.makeText(owner, "Could not save the photo.", Toast.LENGTH_SHORT).show()
                    return
                }

                // Failures from here on are ignored: the image is already written, so the scan
                // broadcast and opening PhotoActivity are best effort.
                try {
                    owner.sendBroadcast(
                        Intent(
                            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.parse("file://$filePath")
                        )
                    )
                    val intent = Intent(owner, PhotoActivity::class.java)
                    intent.putExtra("path", filePath)
                    owner.startActivity(intent)
                } catch (e: Exception) {
                }
            }
        }
    }
}
