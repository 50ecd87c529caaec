/*
 * Lets the user position a photo behind a fixed crop frame and saves what lies inside the frame.
 * onCreate sizes the saving, dummy and shape views to one 2:3 box. It loads the cached temp.jpg,
 * or a transparent placeholder, into the photo, resets the shared CropTouchListener matrices and
 * then attaches the touch listener. The done button renders the saving layout to temp2.jpg in the
 * cache directory and finishes with RESULT_OK, so a caller reads that file after the result.
 */
package com.ixritro.babygirlphotomontage.girldresses

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.ads.AdView
import com.ixritro.framedesign.MaskableFrameLayout

import app.editor.AdLayoutListener
import app.editor.CropHolder
import app.editor.AppUtils
import editor.CropTouchListener

import java.io.File
import java.io.FileOutputStream

class CropActivity : AppCompatActivity() {

    lateinit var layoutSaving: FrameLayout
    lateinit var dummyLayoutSaving: FrameLayout
    lateinit var photo: ImageView
    lateinit var mask: MaskableFrameLayout
    lateinit var touchListener: CropTouchListener

    lateinit var shape : ImageView
    lateinit var doneBtn: LinearLayout
    lateinit var doneIcon : ImageView

    lateinit var adContainer: FrameLayout


    /**
     * Created when the activity is constructed, then handed to the CropTouchListener built in
     * onCreate.
     */
    val touchHelper = CropHolder(this@CropActivity)

    /**
     * Registration happens during construction because the Activity Result API accepts it only
     * before the activity is started; the callback ignores any result.
     */
    init {
        val contract = ActivityResultContracts.StartActivityForResult()
        registerForActivityResult(contract) { }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            setContentView(R.layout.activity_crop)
            // Banner Code Starts Here
            adContainer = findViewById(R.id.ad_view_container1)
            val adView = AdView(this)
            adContainer.addView(adView)
            adContainer.viewTreeObserver.addOnGlobalLayoutListener(AdLayoutListener(
                this, adView, 2))
            // Banner Code Ends Here

            touchListener = CropTouchListener(this@CropActivity, touchHelper)

            layoutSaving = findViewById(R.id.layoutforsaving)
            dummyLayoutSaving = findViewById(R.id.dummylayoutforsaving)

            photo = findViewById(R.id.photo)
            doneBtn = findViewById(R.id.doneBtn)
            shape  = findViewById(R.id.shape)
            doneIcon = findViewById(R.id.doneicon)
            mask = findViewById(R.id.mask)


            // Width is 80% of the screen and height is 1.5 times that, a 2:3 box; a 1080 px screen
            // gives 864 by 1296. All three views get the same numbers, so the saving layout, its
            // dummy and the crop outline line up.
            layoutSaving.layoutParams.width = (0.80 * AppUtils.screenWidth ).toInt()
            layoutSaving.layoutParams.height = ( (layoutSaving.layoutParams.width / 2F) * 3F).toInt()
            dummyLayoutSaving.layoutParams.width = (0.80 * AppUtils.screenWidth ).toInt()
            dummyLayoutSaving.layoutParams.height = ( (dummyLayoutSaving.layoutParams.width / 2F) * 3F).toInt()
            shape.layoutParams.width = (0.80 * AppUtils.screenWidth ).toInt()
            shape.layoutParams.height = ( (shape.layoutParams.width / 2F) * 3F).toInt()



            // Integer division gives a square icon, for example 1080 / 14 = 77 px.
            doneIcon.layoutParams.width = AppUtils.screenWidth / 14
            doneIcon.layoutParams.height = AppUtils.screenWidth / 14

            mask.setMask(R.drawable.transparent_grid_300x450)
            shape.setImageResource(R.drawable.crop_300x450)
            photo.setBackgroundResource(R.drawable.black_300x450)

            val bitmap: Bitmap
            // If temp.jpg is missing, a transparent resource is shown so the view still has a
            // bitmap to move.
            if (!File(cacheDir.absolutePath+"/temp.jpg").exists()) {
                bitmap = BitmapFactory.decodeResource(resources, R.drawable.transparent_300x450)
            } else {
                bitmap = BitmapFactory.decodeFile(cacheDir.absolutePath + "/temp.jpg")
            }
            photo.setImageBitmap(bitmap)

            // These matrices are set through the class rather than this instance, so they are
            // reset here to drop any transform left from an earlier crop before touches arrive.
            CropTouchListener.matrix = Matrix()
            CropTouchListener.savedMatrix = Matrix()
            photo.setOnTouchListener(touchListener)

            doneBtn.setOnClickListener {
                try {
                    // Only the masked photo is drawn: the crop outline lies in the dummy layout.
                    val crop = Bitmap.createBitmap(layoutSaving.width, layoutSaving.height, Bitmap.Config.ARGB_8888)
                    layoutSaving.draw(Canvas(crop))
                    FileOutputStream(File(cacheDir.absolutePath + "/temp2.jpg")).use {
                        crop.compress(Bitmap.CompressFormat.JPEG, 90, it)
                    }
                    setResult(Activity.RESULT_OK)
                    finish()
                } catch (e: Exception) {
                }
            }


        } catch (e: Exception) {
        }
    }
}
