/*
 * Lets the user add effects and stickers over the photo saved as temp_photo1.jpg in the cache
 * directory. onCreate sizes the toolbar icons and shows that photo as a background. It fills a
 * horizontal effect list and a three-column sticker grid, both using the same
 * EffectBackgroundSetter, and hides both panels. Each clickable view gets an EffectClickListener
 * with its own code: 0 for the saving layout, 1 for stickers, 2 for effects and 3 for next.
 * setupStickerIcons gives the StickerView its delete, zoom and flip controls, and onResume unlocks
 * and refreshes the view every time the screen returns.
 */
package com.ixritro.babygirlphotomontage.girldresses

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixritro.stickerview.StickerView

import app.editor.AdLayoutListener
import app.editor.EffectClickListener
import app.editor.EffectBackgroundSetter
import app.editor.PhotoItemAdapter
import app.editor.AppUtils

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import stickers.IconEvent
import stickers.StickerIcon

import com.google.android.gms.ads.AdView

class EffectActivity : AppCompatActivity() {

    lateinit var effect: ImageView
    lateinit var photo: ImageView
    lateinit var stickerIcon: ImageView
    lateinit var effectIcon: ImageView
    lateinit var nextIcon: ImageView

    lateinit var stickerView: StickerView
    lateinit var stickerRecyclerView: RecyclerView
    lateinit var effectRecyclerView: RecyclerView
    lateinit var stickerLayout: LinearLayout
    lateinit var effectLayout: LinearLayout
    lateinit var layoutSaving: FrameLayout
    lateinit var adContainer: FrameLayout

    /**
     * One instance is passed to both adapters, so effect picks and sticker picks reach the same
     * object.
     */
    val effectListener = EffectBackgroundSetter(this@EffectActivity)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            setContentView(R.layout.activity_effect)
            // Banner Code Starts Here
            adContainer = findViewById(R.id.ad_view_container1)
            val adView = AdView(this)
            adContainer.addView(adView)
            adContainer.viewTreeObserver.addOnGlobalLayoutListener(AdLayoutListener(
                this, adView, 3))
            // Banner Code Ends Here
            effect = findViewById(R.id.effect)
            photo = findViewById(R.id.photo)
            stickerIcon = findViewById(R.id.stickericon)
            effectIcon = findViewById(R.id.effecticon)
            nextIcon = findViewById(R.id.nexticon)

            effectRecyclerView = findViewById(R.id.effectRecyclerview)
            stickerRecyclerView = findViewById(R.id.stickerRecyclerview)
            effectLayout = findViewById(R.id.effect_Layout)
            stickerLayout = findViewById(R.id.sticker_Layout)
            layoutSaving = findViewById(R.id.layoutforsaving)
            stickerView = findViewById(R.id.stickerview)
            // Refreshed once here, then again at the end of setupStickerIcons after the icons are
            // set.
            stickerView.refresh()

            layoutSaving.setOnClickListener (EffectClickListener(this@EffectActivity , 0))
            // Each toolbar icon is a square of screenWidth / 14 px, for example 77 px on a 1080 px
            // screen.
            stickerIcon.layoutParams.width = AppUtils.screenWidth / 14
            stickerIcon.layoutParams.height = AppUtils.screenWidth / 14

            effectIcon.layoutParams.width = AppUtils.screenWidth / 14
            effectIcon.layoutParams.height = AppUtils.screenWidth / 14

            nextIcon.layoutParams.width = AppUtils.screenWidth / 14
            nextIcon.layoutParams.height = AppUtils.screenWidth / 14

            // A BitmapDrawable built from a path decodes the file when this line runs, so the
            // photo appears only if temp_photo1.jpg is already in the cache directory.
            photo.setBackground(
                BitmapDrawable(
                    resources, cacheDir.absolutePath + "/temp_photo1.jpg"
                )
            )
            // The effect view starts transparent, so at first only the photo underneath shows.
            effect.setBackgroundResource(R.drawable.transparent_300x450)

            effectRecyclerView.layoutManager =
                (LinearLayoutManager(
                    this@EffectActivity, LinearLayoutManager.HORIZONTAL, false
                ))
            // Both adapters share one listener and differ only in the last argument: 0 for this
            // effect list and 1 for the sticker grid.
            effectRecyclerView.adapter =
                (PhotoItemAdapter(this@EffectActivity, effectListener, 0))

            stickerRecyclerView.layoutManager =
                (GridLayoutManager(this@EffectActivity, 3))
            stickerRecyclerView.adapter =
                (PhotoItemAdapter(this@EffectActivity, effectListener, 1))

            // Both panels start hidden, so at first only the photo and the toolbar show.
            effectLayout.visibility = View.GONE
            stickerLayout.visibility = View.GONE

            findViewById<LinearLayout>(R.id.stickerBtn).setOnClickListener(
                EffectClickListener(this@EffectActivity, 1))
            findViewById<LinearLayout>(R.id.effectBtn).setOnClickListener(
                EffectClickListener(this@EffectActivity, 2))
            findViewById<LinearLayout>(R.id.nextBtn).setOnClickListener(
                EffectClickListener(this@EffectActivity, 3))

            // Runs last, after stickerView is bound; if an earlier step throws, this call is
            // skipped too.
            setupStickerIcons()
        } catch (e: Exception) {
        }
    }

    // Close, scale and flip controls shown on the selected sticker
    fun setupStickerIcons() {
        try {
            val closeDrawable: Drawable
            val closeIcon: StickerIcon
            val scaleDrawable: Drawable
            val scaleIcon: StickerIcon
            val flipDrawable: Drawable
            val flipIcon: StickerIcon
            // The !! turns a missing drawable into an exception, which the catch absorbs, and the
            // sticker view then gets no icons.
            closeDrawable = ContextCompat.getDrawable(this@EffectActivity,
                R.drawable.sticker_ic_close_white_18dp)!!
            closeIcon = StickerIcon(closeDrawable,
                0)
            closeIcon.iconEvent = IconEvent(IconEvent.DELETE)
            scaleDrawable = ContextCompat.getDrawable(this@EffectActivity,
                R.drawable.sticker_ic_scale_white_18dp)!!
            scaleIcon = StickerIcon(scaleDrawable,
                3)
            scaleIcon.iconEvent = IconEvent(IconEvent.ZOOM)
            flipDrawable = ContextCompat.getDrawable(this@EffectActivity,
                R.drawable.sticker_ic_flip_white_18dp)!!
            flipIcon = StickerIcon(flipDrawable,
                1)
            // The flip icon gets a default IconEvent, unlike the close and scale icons, which name
            // DELETE and ZOOM.
            flipIcon.iconEvent = IconEvent()
            stickerView.setIcons(listOf(closeIcon, scaleIcon, flipIcon))
            stickerView.setLocked(false)
            stickerView.refresh()
        } catch (e: Exception) {
        }
    }

    /**
     * Unlocks and refreshes the stickers every time the screen returns to the foreground. If
     * onCreate failed before stickerView was bound, this access throws and is caught.
     */
    override fun onResume() {
        super.onResume()
        try {
            stickerView.setLocked(false)
            stickerView.refresh()
        } catch (e: Exception) {
        }
    }
}
