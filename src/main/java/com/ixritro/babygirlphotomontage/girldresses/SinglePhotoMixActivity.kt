/*
 * Runs the single-photo mix screen. onCreate decodes the background named by the bg_id extra and
 * shows a blurred copy in the frame. It also wires the seek bars, the background picker, photo
 * touch handling and four buttons to helper listeners that each receive this activity. A picked
 * image passes through two cache files: the picker result is copied to temp.jpg, the crop screen
 * is launched, and its output temp2.jpg is decoded into photoBitmap. applyColorAdjust turns a
 * source bitmap into a colour-adjusted copy and leaves the source unchanged. The photo's transform
 * lives in PhotoTouchListener's static matrices, which each new crop resets.
 */
package com.ixritro.babygirlphotomontage.girldresses

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.editor.AdLayoutListener
import app.editor.AppUtils
import app.editor.OpacityLayoutHelper
import app.editor.PhotoFilterSeekListener
import app.editor.PhotoMixClickListener
import app.editor.PhotoTouchListener
import app.editor.PickerAdapter
import com.google.android.gms.ads.AdView
import java.io.File
import java.io.FileOutputStream

/**
 * Photo mix: one photo over a blurred background frame, with colour, opacity and blur controls.
 */
class SinglePhotoMixActivity : AppCompatActivity() {

    lateinit var frame: ImageView
    /**
     * Keeps the background as decoded and unblurred; the frame shows only a blurred copy built
     * from it.
     */
    lateinit var frameBitmap: Bitmap
    lateinit var photo: ImageView
    /**
     * The cropped photo as decoded from temp2.jpg. It is assigned only when a crop returns, so
     * reading it before the first crop throws the lateinit access error.
     */
    lateinit var photoBitmap: Bitmap
    lateinit var blurSeekbar: SeekBar
    lateinit var contrastSeekbar: SeekBar
    lateinit var brightSeekbar: SeekBar
    lateinit var saturationSeekbar: SeekBar
    lateinit var opacitySeekbar: SeekBar
    lateinit var brightnessLayout: LinearLayout
    lateinit var bgLayout: LinearLayout
    lateinit var opacityLayout: LinearLayout
    lateinit var layoutForSaving: FrameLayout
    lateinit var bgRecyclerView: RecyclerView
    lateinit var adContainer: FrameLayout

    /**
     * One helper, built with this activity when the activity is constructed, is handed to both the
     * background picker adapter and the photo touch listener in onCreate.
     */
    val opacityHelper = OpacityLayoutHelper(this@SinglePhotoMixActivity)

    /** The picked photo is copied to cache temp.jpg and handed to the crop screen. */
    @JvmField val imagePickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            try {
                // The data Uri is cast and the stream is forced non-null. A result with no Uri or
                // no stream throws here and ends in the catch, so the crop screen is not opened.
                contentResolver.openInputStream(result.data?.data as Uri)!!.use { src ->
                    FileOutputStream(File(cacheDir, "temp.jpg")).use { AppUtils.copyStream(src, it) }
                }
                // Both use blocks have closed their streams by this point, so temp.jpg is fully
                // written before the crop screen starts.
                cropLauncher.launch(Intent(this, CropActivity::class.java))
            } catch (e: Exception) {
            }
        }
    }

    /** The crop comes back in cache temp2.jpg and becomes the photo, unmoved. */
    val cropLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            try {
                // temp2.jpg is read back with default decode options, at its full stored size.
                photoBitmap = BitmapFactory.decodeFile(cacheDir.absolutePath + "/temp2.jpg")
                photo.setImageBitmap(photoBitmap)
                // Fresh matrices replace the shared static ones, so the new photo starts
                // untransformed and the next gesture begins from identity rather than from the
                // previous photo's position.
                PhotoTouchListener.matrix = Matrix()
                PhotoTouchListener.savedMatrix = Matrix()
                // The ImageView gets that same Matrix object as its image matrix.
                photo.imageMatrix = PhotoTouchListener.matrix
            } catch (e: Exception) {
            }
        }
    }

    companion object {
        /**
         * A copy of the bitmap with each colour channel multiplied by contrast and shifted by
         * brightness (0–255 scale), then saturated by the given factor; null for a null bitmap.
         */
        @JvmStatic
        fun applyColorAdjust(activity: SinglePhotoMixActivity, bitmap: Bitmap?, contrast: Float, brightness: Float, saturation: Float): Bitmap? {
            if (bitmap == null) return null
            // Rows are red, green, blue and alpha. Each colour becomes channel × contrast +
            // brightness, clamped to 0–255, and alpha passes through unchanged. With contrast 1.2
            // and brightness 10, a red of 100 becomes 130, while a red of 220 reaches 274 and
            // clamps to 255. Contrast 1 with brightness 0 leaves colours as they are.
            val colorMatrix = ColorMatrix(floatArrayOf(
                contrast, 0f, 0f, 0f, brightness,
                0f, contrast, 0f, 0f, brightness,
                0f, 0f, contrast, 0f, brightness,
                0f, 0f, 0f, 1f, 0f))
            // postConcat runs the saturation matrix after the contrast step. A factor of 1 changes
            // nothing, and 0 turns the adjusted colours grey.
            colorMatrix.postConcat(ColorMatrix().apply { setSaturation(saturation) })
            // The output is always a new ARGB_8888 bitmap of the source's size, whatever the
            // source's config.
            val adjusted = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
            // A single draw at the origin through the colour filter fills every pixel of the copy;
            // the source bitmap is only read.
            Canvas(adjusted).drawBitmap(bitmap, 0f, 0f, Paint().apply { colorFilter = ColorMatrixColorFilter(colorMatrix) })
            return adjusted
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // The layout must be set before the findViewById calls below, which look up views
            // inside it.
            setContentView(R.layout.activity_single_photo_mix)
            adContainer = findViewById(R.id.ad_view_container1)
            // The AdView is created in code and added to the container. AdLayoutListener receives
            // the view, this activity and the value 9, and runs on the container's global layout
            // passes.
            val adView = AdView(this)
            adContainer.addView(adView)
            adContainer.viewTreeObserver.addOnGlobalLayoutListener(AdLayoutListener(this, adView, 9))

            frame = findViewById(R.id.frame)
            photo = findViewById(R.id.photo)
            layoutForSaving = findViewById(R.id.layoutforsaving)
            bgLayout = findViewById(R.id.bg_Layout)
            brightnessLayout = findViewById(R.id.brightness_Layout)
            opacityLayout = findViewById(R.id.opacity_Layout)
            blurSeekbar = findViewById(R.id.blurseekbar)
            contrastSeekbar = findViewById(R.id.contrastseekbar)
            brightSeekbar = findViewById(R.id.brightseekbar)
            saturationSeekbar = findViewById(R.id.saturseekbar)
            opacitySeekbar = findViewById(R.id.opacityseekbar)
            bgRecyclerView = findViewById(R.id.bgRecyclerview)

            // The chosen background, blurred at 5 as a background tap does, is the frame.
            frameBitmap = BitmapFactory.decodeResource(resources, intent.getIntExtra("bg_id", R.drawable.bg_01))
            // Blur radius 5 matches the start progress given to the blur bar below.
            frame.background = BitmapDrawable(resources, AppUtils.blurBitmap(this, frameBitmap, 5f))

            // Backgrounds scroll in a single horizontal row.
            bgRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            bgRecyclerView.adapter = PickerAdapter(this, opacityHelper)
            photo.setOnTouchListener(PhotoTouchListener(this, opacityHelper))

            // Start values, set before the listeners: blur 5, neutral colours, opaque photo.
            blurSeekbar.max = 24
            blurSeekbar.progress = 5
            // Each max is set before its progress, because a progress above the current max is
            // clamped to it.
            contrastSeekbar.max = 50
            contrastSeekbar.progress = 25
            // The brightness bar's progress is not set here, so it starts at whatever value the
            // layout gives it.
            brightSeekbar.max = 75
            saturationSeekbar.max = 40
            saturationSeekbar.progress = 20
            opacitySeekbar.max = 75
            // Opacity starts at its maximum, 75 of 75.
            opacitySeekbar.progress = 75
            // Listeners are attached only after the start values. SeekBar calls onProgressChanged
            // on every progress change, so attaching them earlier would run them during setup.
            // Contrast and saturation share the code 0, and each other bar passes its own code to
            // the same listener class.
            contrastSeekbar.setOnSeekBarChangeListener(PhotoFilterSeekListener(this, 0))
            brightSeekbar.setOnSeekBarChangeListener(PhotoFilterSeekListener(this, 3))
            saturationSeekbar.setOnSeekBarChangeListener(PhotoFilterSeekListener(this, 0))
            opacitySeekbar.setOnSeekBarChangeListener(PhotoFilterSeekListener(this, 1))
            blurSeekbar.setOnSeekBarChangeListener(PhotoFilterSeekListener(this, 2))

            // The four buttons share PhotoMixClickListener and are told apart by codes 0 to 3, in
            // this order: background, photo, brightness, save.
            findViewById<ImageView>(R.id.bgbtn).setOnClickListener(PhotoMixClickListener(this, 0))
            findViewById<ImageView>(R.id.photobtn).setOnClickListener(PhotoMixClickListener(this, 1))
            findViewById<ImageView>(R.id.brightnessbtn).setOnClickListener(PhotoMixClickListener(this, 2))
            findViewById<ImageView>(R.id.savebtn).setOnClickListener(PhotoMixClickListener(this, 3))
        } catch (e: Exception) {
        }
    }
}
