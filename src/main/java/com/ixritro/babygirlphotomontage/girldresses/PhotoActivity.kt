package com.ixritro.babygirlphotomontage.girldresses

import android.app.AlertDialog
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import app.editor.AdLayoutListener
import app.editor.AdLoadCallback
import app.editor.PhotoActionListener
import app.editor.PhotoAdCallback
import app.editor.PhotoTask
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.interstitial.InterstitialAd
import java.io.File

/**
 * A saved picture (the "path" extra) with home, back, share, wallpaper and delete.
 */
class PhotoActivity : AppCompatActivity() {

    lateinit var photo: ImageView
    lateinit var adContainer: FrameLayout
    lateinit var loadingAdDialog: AlertDialog
    @JvmField var interstitialAd: InterstitialAd? = null
    /** True when the ad leads home, false when it leads back. */
    @JvmField var allowBackAd = false
    /** Paste-hint step that PhotoTask advances. */
    @JvmField var currentStep = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            setContentView(R.layout.activity_photo)
            adContainer = findViewById(R.id.ad_view_container1)
            val adView = AdView(this)
            adContainer.addView(adView)
            adContainer.viewTreeObserver.addOnGlobalLayoutListener(AdLayoutListener(this, adView, 12))

            photo = findViewById(R.id.photo)
            photo.setImageBitmap(BitmapFactory.decodeFile(intent.getStringExtra("path")))
            val buttons = intArrayOf(R.id.homeBtn, R.id.backBtn, R.id.whatsappBtn, R.id.facebookBtn, R.id.shareBtn, R.id.wallpaperBtn, R.id.deleteBtn)
            for (action in buttons.indices) {
                findViewById<Button>(buttons[action]).setOnClickListener(PhotoActionListener(this, action))
            }

            loadingAdDialog = AlertDialog.Builder(this)
                .setView(layoutInflater.inflate(R.layout.loading_ad_dialog, null))
                .setCancelable(false)
                .create()
            InterstitialAd.load(this, getString(R.string.admob_interstitial_id), AdRequest.Builder().build(), AdLoadCallback(this, 1))
        } catch (e: Exception) {
        }
    }

    /** Shows the loading dialog, then the ad after 2.5 s; PhotoAdCallback routes on once it closes. */
    fun showInterstitialAd() {
        interstitialAd?.setFullScreenContentCallback(PhotoAdCallback(this))
        loadingAdDialog.show()
        Handler(Looper.getMainLooper()).postDelayed(PhotoTask(this, 0), 2500)
    }

    fun showPasteHint() {
        val toast = Toast.makeText(this, "\"Long click on Say something about this photo and click on paste.\"", Toast.LENGTH_LONG)
        toast.setGravity(Gravity.CENTER, 100, 100)
        toast.show()
        // The next step starts as the hint disappears (LENGTH_LONG is 3.5 s).
        Handler(Looper.getMainLooper()).postDelayed(PhotoTask(this, 2), 3500)
    }

    /** A content URI of the picture that other apps may read. */
    fun getShareUri(): Uri =
        FileProvider.getUriForFile(this, getString(R.string.file_provider_authorities), File(intent.getStringExtra("path")!!))
}
