package com.ixritro.babygirlphotomontage.girldresses

import android.graphics.Bitmap
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import app.editor.AdLayoutListener
import app.editor.EditorClickListener
import app.editor.LayoutController
import app.editor.PhotoOnPhotoResultListener
import app.editor.PhotoOnPhotoSeekListener
import com.google.android.gms.ads.AdView

/**
 * Photo on photo: the cropped photo in front of a blurred copy of itself.
 */
class PhotoOnPhotoActivity : AppCompatActivity() {

    lateinit var opacityLayout: LinearLayout
    lateinit var blurLayout: LinearLayout
    lateinit var layoutSaving: FrameLayout
    lateinit var backgroundView: ImageView
    lateinit var sourceBitmap: Bitmap
    lateinit var photoView: ImageView
    lateinit var blurSeekBar: SeekBar
    lateinit var opacitySeekBar: SeekBar
    lateinit var adContainer: FrameLayout

    /** Step 1 copies the picked photo and opens the crop screen; step 2 shows the crop. */
    @JvmField val photoPickLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), PhotoOnPhotoResultListener(this@PhotoOnPhotoActivity, 0))
    @JvmField val bgPickLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), PhotoOnPhotoResultListener(this@PhotoOnPhotoActivity, 1))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            setContentView(R.layout.activity_photo_on_photo)
            adContainer = findViewById(R.id.ad_view_container1)
            val adView = AdView(this)
            adContainer.addView(adView)
            adContainer.viewTreeObserver.addOnGlobalLayoutListener(AdLayoutListener(this, adView, 10))

            layoutSaving = findViewById(R.id.layoutforsaving)
            backgroundView = findViewById(R.id.bg)
            photoView = findViewById(R.id.photo)
            blurLayout = findViewById(R.id.blur_Layout)
            opacityLayout = findViewById(R.id.opacity_Layout)
            blurSeekBar = findViewById(R.id.blurseekbar)
            opacitySeekBar = findViewById(R.id.opacityseekbar)

            // Blur radius up to 25; opacity 0.25 to 1.0.
            blurSeekBar.max = 25
            opacitySeekBar.max = 75
            opacitySeekBar.setOnSeekBarChangeListener(PhotoOnPhotoSeekListener(this, 0))
            blurSeekBar.setOnSeekBarChangeListener(PhotoOnPhotoSeekListener(this, 1))

            layoutSaving.setOnClickListener { LayoutController(this).hideLayouts() }
            findViewById<ImageView>(R.id.photobtn).setOnClickListener(EditorClickListener(this, 0))
            findViewById<ImageView>(R.id.blurbtn).setOnClickListener(EditorClickListener(this, 1))
            findViewById<ImageView>(R.id.opacitybtn).setOnClickListener(EditorClickListener(this, 2))
            findViewById<ImageView>(R.id.savebtn).setOnClickListener(EditorClickListener(this, 3))
        } catch (e: Exception) {
        }
    }
}
