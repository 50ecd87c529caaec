/*
 * Handles the buttons of PhotoActivity, one listener per button, with the job chosen by the action
 * number given at construction. Actions 0 and 1 leave the screen, going through the interstitial
 * ad when one is loaded. Actions 2 to 4 share the image from activity.getShareUri() to WhatsApp,
 * to Facebook or through a chooser. Action 5 sets the file named by the launching intent's "path"
 * extra as wallpaper, and any other number deletes that file and finishes with RESULT_OK.
 */
package app.editor

import android.app.Activity
import android.app.WallpaperManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.os.Handler
import android.view.View
import android.widget.Toast
import com.ixritro.babygirlphotomontage.girldresses.MainActivity
import com.ixritro.babygirlphotomontage.girldresses.PhotoActivity
import java.io.File

class PhotoActionListener(val activity: PhotoActivity, val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when(action) {
            0 -> {
                // When an ad is loaded, actions 0 and 1 both just show it and differ only in this
                // flag, so allowBackAd is what separates their outcomes.
                activity.allowBackAd = true
                if (activity.interstitialAd != null) {
                    activity.showInterstitialAd()
                } else {
                    val openMain = Intent(activity.applicationContext, MainActivity::class.java)
                    // CLEAR_TOP: if MainActivity is already in the task, the activities above it
                    // are closed instead of stacking a new copy on top.
                    openMain.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    activity.startActivity(openMain)
                }
            }
            1 -> {
                activity.allowBackAd = false
                if (activity.interstitialAd != null) {
                    activity.showInterstitialAd()
                } else {
                    activity.finish()
                }
            }
            2 -> {
                var isWhatsappInstalled : Boolean
                // getPackageInfo throws NameNotFoundException when the package is absent; catching
                // it is the whole installed check.
                try {
                    activity.packageManager.getPackageInfo("com.whatsapp",0)
                    isWhatsappInstalled = true
                } catch (e : PackageManager.NameNotFoundException) {
                    isWhatsappInstalled = false
                }
                if (isWhatsappInstalled) {
                    try {
                        val share = Intent(Intent.ACTION_SEND)
                        share.setPackage("com.whatsapp")
                        // FLAG_GRANT_READ_URI_PERMISSION below lets WhatsApp read this URI.
                        share.putExtra(Intent.EXTRA_STREAM, activity.getShareUri())
                        share.type = "image/jpg"
                        // The caption carries the store listing address built from this app's
                        // package name.
                        share.putExtra(Intent.EXTRA_TEXT,
                            "\n This Photo Created by using \n" +
                                    "https://play.google.com/store/apps/details?id=" +
                                    activity.packageName +
                                    "\n\n")
                        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        activity.startActivity(share)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    // Nothing is shared when the app is missing; the user only sees this toast.
                    Toast.makeText(activity,"Whatsapp is not installed in your mobile.",Toast.LENGTH_SHORT).show()
                }
            }
            3 -> {
                var isFbInstalled : Boolean
                try {
                    activity.packageManager.getPackageInfo("com.facebook.katana",0)
                    isFbInstalled = true
                } catch (e : PackageManager.NameNotFoundException) {
                    isFbInstalled = false
                }
                if (isFbInstalled) {
                    try {
                        // Posted before the share starts, so PhotoTask(activity, 1) runs about 3.5
                        // s after the click on this thread's looper even if startActivity below
                        // throws.
                        Handler().postDelayed(PhotoTask(activity, 1), 3500)
                        val message = "\n This Photo Created by using \n" + "https://play.google.com/store/apps/details?id=" + activity.packageName + "\n #examplestudio"
                        // The same caption goes to the clipboard as well as into EXTRA_TEXT.
                        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        val clip = ClipData.newPlainText("label", message)
                        clipboard.setPrimaryClip(clip)
                        val shareIntent = Intent(Intent.ACTION_SEND)
                        shareIntent.putExtra(Intent.EXTRA_STREAM, activity.getShareUri())
                        shareIntent.type = "image/jpg"
                        shareIntent.setPackage("com.facebook.katana")
                        shareIntent.putExtra(Intent.EXTRA_TEXT, message)
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        activity.startActivity(shareIntent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(activity,"Facebook is not installed in your mobile.",Toast.LENGTH_SHORT).show()
                }
            }
            4 -> {
                try {
                    val shareIntent = Intent()
                    shareIntent.action = Intent.ACTION_SEND
                    shareIntent.putExtra(Intent.EXTRA_STREAM, activity.getShareUri())
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "\n This Photo Created by using \n" +
                            "https://play.google.com/store/apps/details?id=" +
                            activity.packageName + "\n\n")
                    shareIntent.type = "image/jpg"
                    // No target package, so the system chooser titled "Send to..." offers the apps
                    // that accept an image; any failure is dropped silently.
                    activity.startActivity(Intent.createChooser(shareIntent, "Send to..."))
                } catch (e: Exception) { }
            }
            5 -> {
                val wallpaperManager = WallpaperManager.getInstance(activity.applicationContext)
                try {
                    // Decodes the file named by the "path" extra; the toast appears only if
                    // setBitmap returns without throwing.
                    wallpaperManager.setBitmap(BitmapFactory.decodeFile(activity.intent.getStringExtra("path")))
                    Toast.makeText(activity, "Set image as wallpaper.", Toast.LENGTH_SHORT).show()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else -> {
                // Requires the "path" extra; building a File from null throws.
                val file = File(activity.intent.getStringExtra("path"))
                if (file.exists()) {
                    // Tries to delete every entry; a failure does not stop the walk
                    var isDel = true
                    // walkTopDown yields the file itself for a plain file, or the directory
                    // followed by everything beneath it.
                    for (entry in file.walkTopDown()) {
                        val deleted = entry.delete()
                        if (!deleted){
                            if(entry.exists()){
                                isDel = false
                            }
                        }
                    }
                }
                // Runs whether or not anything was deleted, even when the file did not exist, so
                // the caller always gets RESULT_OK with the launching intent, its path extra
                // rewritten with the same value.
                val dataIntent = activity.intent
                dataIntent.putExtra("path", activity.intent.getStringExtra("path"))
                activity.setResult(Activity.RESULT_OK, dataIntent)
                activity.finish()
            }
        }
    }
}
