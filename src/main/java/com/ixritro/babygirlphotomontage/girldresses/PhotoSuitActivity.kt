/*
 * Builds a photo montage screen that stacks a background, a dress overlay, a masked user photo
 * read from the cache directory and a border image, then wires pickers, zoom, buttons and filter
 * sliders to helper listener classes. onCreate does all the setup and hands the activity itself to
 * each helper, which calls back into its public fields; integer codes passed to the shared click,
 * filter and result listener classes tell each instance which control it serves. The filter path
 * runs adjustBrightnessContrast first and then applySaturation on its output. The zoom matrices
 * live as static fields on PhotoZoomTouchListener and are reset on every create.
 */
package com.ixritro.babygirlphotomontage.girldresses

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Matrix
import android.graphics.Paint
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
import app.editor.BackgroundAdapter
import app.editor.delayedBool
import app.editor.ErrorReportTask
import app.editor.Photo2VisibilityUpdater
import app.editor.PhotoSuitClickListener
import app.editor.PhotoSuitFilterListener
import app.editor.PhotoSuitResultListener
import app.editor.PhotoZoomTouchListener
import app.editor.PickerAdapter
import com.google.android.gms.ads.AdView
import com.ixritro.framedesign.MaskableFrameLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class PhotoSuitActivity : AppCompatActivity() {

    lateinit var photoButton: ImageView
    lateinit var bgButton: ImageView
    lateinit var dressButton: ImageView
    lateinit var brightnessButton: ImageView
    lateinit var okButton: ImageView
    lateinit var maskLayout: MaskableFrameLayout
    lateinit var bgImage: ImageView
    lateinit var photoImage: ImageView
    lateinit var photo2Image: ImageView
    lateinit var dressImage: ImageView
    lateinit var dressLayout: LinearLayout
    lateinit var bgLayout: LinearLayout
    lateinit var brightnessLayout: LinearLayout
    lateinit var brightnessSeekBar: SeekBar
    lateinit var contrastSeekBar: SeekBar
    lateinit var saturationSeekBar: SeekBar
    lateinit var savingLayout: FrameLayout
    lateinit var dressRecyclerView: RecyclerView
    lateinit var bgRecyclerView: RecyclerView
    lateinit var touchListener: PhotoZoomTouchListener
    lateinit var photoBitmap: Bitmap

    lateinit var adContainer: FrameLayout

    /**
     * Both launchers are registered as field initializers, so registration happens before the
     * activity starts, which the result API requires; the 0 and 1 tell the shared result listener
     * class which launcher fired.
     */
    @JvmField val pickPhotoLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), PhotoSuitResultListener(this@PhotoSuitActivity, 0))
    val pickBgLauncher  = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), PhotoSuitResultListener(this@PhotoSuitActivity,1))

    /**
     * One updater instance is shared by both list adapters and the touch listener, so all of them
     * act on the same object.
     */
    val photo2VisibilityUpdater = Photo2VisibilityUpdater(this@PhotoSuitActivity)

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        try {
            setContentView(R.layout.activity_photosuit)

            adContainer = findViewById(R.id.ad_view_container1)
            val adViewTop = AdView(this)
            adContainer.addView(adViewTop)

            adContainer.viewTreeObserver.addOnGlobalLayoutListener(AdLayoutListener(this, adViewTop, 8))

            photoButton = findViewById(R.id.photobtn)
            bgButton = findViewById(R.id.bgbtn)
            dressButton = findViewById(R.id.dressbtn)
            brightnessButton = findViewById(R.id.brightnessbtn)
            okButton = findViewById(R.id.okbtn)
            bgImage = findViewById(R.id.bg)
            dressImage = findViewById(R.id.dress)
            photoImage = findViewById(R.id.photo)
            photo2Image = findViewById(R.id.photo2)
            maskLayout = findViewById(R.id.mask)
            savingLayout = findViewById(R.id.layoutforsaving)
            dressLayout = findViewById(R.id.dress_Layout)
            bgLayout = findViewById(R.id.bg_Layout)
            brightnessLayout = findViewById(R.id.brightness_Layout)
            brightnessSeekBar = findViewById(R.id.brightnessseekbar)
            contrastSeekBar = findViewById(R.id.contrastseekbar)
            saturationSeekBar = findViewById(R.id.saturseekbar)
            dressRecyclerView = findViewById(R.id.dressRecyclerview)
            bgRecyclerView = findViewById(R.id.bgRecyclerview)

            bgRecyclerView.layoutManager = LinearLayoutManager(this@PhotoSuitActivity, LinearLayoutManager.HORIZONTAL, false)
            bgRecyclerView.adapter = PickerAdapter(this@PhotoSuitActivity, photo2VisibilityUpdater)

            dressRecyclerView.layoutManager = LinearLayoutManager(this@PhotoSuitActivity, LinearLayoutManager.HORIZONTAL, false)
            dressRecyclerView.adapter = BackgroundAdapter(this@PhotoSuitActivity, photo2VisibilityUpdater)

            // This runs before the filter listeners are attached, so setting the default progress
            // here triggers no filter callback; the values 15, 25 and 15 also fit the default
            // maximum of 100 and the later maximums of 75 and 50.
            resetSeekBars()
            touchListener = PhotoZoomTouchListener(this@PhotoSuitActivity, photo2VisibilityUpdater)

            // Each missing intent extra falls back to the first drawable of its kind, so the
            // screen still shows a full set when opened without extras.
            bgImage.setBackgroundResource(intent.getIntExtra("bg_id", R.drawable.bg_01))
            dressImage.setBackgroundResource(intent.getIntExtra("dress_id", R.drawable.girldress_01))
            maskLayout.setMask(intent.getIntExtra("mask_id", R.drawable.mask_01))

            try {
                // Any failure in this block, such as a missing temp2.jpg that makes decodeFile
                // return null, skips the remaining steps and leaves photoBitmap unassigned and the
                // photo views empty, while the rest of onCreate still runs.
                val sourceBitmap = AppUtils.prepare(BitmapFactory.decodeFile(cacheDir.absolutePath + "/temp2.jpg"))
                // The photo is forced to a 2:3 box tied to the screen width, for example 1080
                // gives 360 by 540, and the border below is scaled to the same size so it covers
                // the photo exactly.
                photoBitmap = Bitmap.createScaledBitmap(sourceBitmap, AppUtils.screenWidth / 3, AppUtils.screenWidth / 2, true)
                photoImage.setImageBitmap(photoBitmap)
                val border = BitmapFactory.decodeResource(resources, R.drawable.border_300x450)
                val scaledBorder = Bitmap.createScaledBitmap(border, photoBitmap.width, photoBitmap.height, true)
                photo2Image.setImageBitmap(scaledBorder)
            }
            catch(e: Exception) {
            }

            // The matrices are static and shared with the touch listener, so they are replaced
            // here to keep the previous screen's zoom and pan from carrying over.
            PhotoZoomTouchListener.matrix= Matrix()
            PhotoZoomTouchListener.savedMatrix= Matrix()

            // Touches are taken on the background view, not on the photo view.
            bgImage.setOnTouchListener(touchListener)

            // Buttons are sized to a tenth of the screen width, for example 108 px on a 1080 px
            // screen; the layout params are changed before the first layout pass, so no extra
            // layout request is made.
            val bottomButtonSize = AppUtils.screenWidth / 10

            photoButton.layoutParams.width = bottomButtonSize
            photoButton.layoutParams.height = bottomButtonSize

            bgButton.layoutParams.width = bottomButtonSize
            bgButton.layoutParams.height = bottomButtonSize

            dressButton.layoutParams.width = bottomButtonSize
            dressButton.layoutParams.height = bottomButtonSize

            brightnessButton.layoutParams.width = bottomButtonSize
            brightnessButton.layoutParams.height = bottomButtonSize

            okButton.layoutParams.width = bottomButtonSize
            okButton.layoutParams.height = bottomButtonSize

            // Codes 0 to 5 pick the action inside the shared click listener class, and the saving
            // layout itself takes code 0.
            savingLayout.setOnClickListener(PhotoSuitClickListener(this@PhotoSuitActivity, 0))
            photoButton.setOnClickListener(PhotoSuitClickListener(this@PhotoSuitActivity, 1))
            dressButton.setOnClickListener(PhotoSuitClickListener(this@PhotoSuitActivity, 2))
            bgButton.setOnClickListener(PhotoSuitClickListener(this@PhotoSuitActivity, 3))
            brightnessButton.setOnClickListener(PhotoSuitClickListener(this@PhotoSuitActivity, 4))
            okButton.setOnClickListener(PhotoSuitClickListener(this@PhotoSuitActivity, 5))

            // The sliders therefore run from 0 to 75 for brightness and from 0 to 50 for contrast
            // and saturation.
            brightnessSeekBar.max = 75
            brightnessSeekBar.setOnSeekBarChangeListener(PhotoSuitFilterListener(this@PhotoSuitActivity, 1))

            contrastSeekBar.max = 50
            contrastSeekBar.setOnSeekBarChangeListener(PhotoSuitFilterListener(this@PhotoSuitActivity, 2))

            saturationSeekBar.max = 50
            saturationSeekBar.setOnSeekBarChangeListener(PhotoSuitFilterListener(this@PhotoSuitActivity, 0))

        }
        catch(e: Exception) {
            // A null message becomes the text "null" here rather than throwing.
            val errorMsg = e.message.toString()
            // If starting the report coroutines throws as well, that second failure is dropped.
            try {
                // Start the error report task, then hand it to a second task that waits for it
                val reportTask = GlobalScope.async(Dispatchers.IO, block = ErrorReportTask(this@PhotoSuitActivity, "PhotoSuitActivity-onCreate()", errorMsg, null) as suspend CoroutineScope.() -> Any?)
                GlobalScope.launch(Dispatchers.Main, block = delayedBool(reportTask))
            }
            catch (ee: Exception) {}
        }
    }

    /**
     * Allocates a blank bitmap with the source's size and config and draws the source onto it
     * through a saturation color matrix, where 0 gives grayscale and 1 leaves colors unchanged. A
     * null source throws at the assertion and the method returns null; a failure after allocation
     * returns the bitmap as far as it was drawn.
     */
    fun applySaturation(source: Bitmap?, saturation: Float): Bitmap? {

        var bmpSaturated: Bitmap? = null
        try {
            bmpSaturated = Bitmap.createBitmap(source!!.width, source.height, source.config)
            val c = Canvas(bmpSaturated)
            val paint = Paint()
            val cm = ColorMatrix()

            cm.setSaturation(saturation)

            val f = ColorMatrixColorFilter(cm)

            paint.colorFilter = f

            c.drawBitmap(source, 0f, 0f, paint)
        }
        catch(e: Exception) {
        }
        return bmpSaturated
    }

    /**
     * Restores the slider defaults, and any exception, for example from use before the views are
     * bound, is ignored.
     */
    fun resetSeekBars() {
        try {
            brightnessSeekBar.progress = 15
            contrastSeekBar.progress = 25
            saturationSeekBar.progress = 15
        }
        catch(e: Exception) {
        }
    }

    companion object {
        @JvmStatic
        fun adjustBrightnessContrast(activity: PhotoSuitActivity, bitmap: Bitmap?, contrast: Float, brightness: Float, saturation: Float): Bitmap? {
            var bm = bitmap
            try {
                // Each RGB channel is multiplied by contrast and shifted by brightness in 0 to 255
                // units, while alpha is kept; for example, contrast 1.2 and brightness 10 turn a
                // channel value of 100 into 130, and results are clamped to 255.
                val values = floatArrayOf(
                        contrast, 0f, 0f, 0f, brightness,
                        0f, contrast, 0f, 0f, brightness,
                        0f, 0f, contrast, 0f, brightness,
                        0f, 0f, 0f, 1f, 0f
                )
                val cm = ColorMatrix(values)
                val alteredBitmap = Bitmap.createBitmap(bm?.width!!, bm.height, bm.config)
                val canvas = Canvas(alteredBitmap)
                val paint = Paint()
                paint.colorFilter = ColorMatrixColorFilter(cm)
                canvas.drawBitmap(bm, 0f, 0f, paint)
                bm = alteredBitmap
                // The intermediate bitmap is replaced by a fresh one from applySaturation, so the
                // caller gets a new bitmap, not the one drawn above.
                bm = activity.applySaturation(bm, saturation)
            } catch (e: Exception) {
                bm = activity.applySaturation(bitmap, saturation)
            }
            return bm
        }
    }
}
