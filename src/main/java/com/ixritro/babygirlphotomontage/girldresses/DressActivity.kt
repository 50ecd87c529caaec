/*
 * Shows the dress choices in a two-column grid under a banner ad. The grid's BackgroundAdapter
 * receives the DressHolder created with this activity. If any setup step throws, the exception is
 * swallowed and the views after it stay unset.
 */
package com.ixritro.babygirlphotomontage.girldresses

import android.os.Bundle
import android.widget.FrameLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.editor.BackgroundAdapter
import app.editor.DressHolder
import app.editor.AppUtils

import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

class DressActivity : AppCompatActivity() {

    lateinit var frameRecyclerView: RecyclerView
    lateinit var adContainer: FrameLayout

    val dressListener = DressHolder(this@DressActivity)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            setContentView(R.layout.activity_dress)
            // Banner Code Starts Here
            adContainer = findViewById(R.id.ad_view_container1)
            // Converts 100 dp to pixels, for example 275 at density 2.75, to match the 100 dp ad
            // height requested below.
            val height = ( 100.0 * resources.displayMetrics.density).toInt()
            adContainer.layoutParams.height = height
            val adView = AdView(this)
            adView.setAdUnitId(getString(R.string.admob_banner_id))
            // AdSize takes dp; the width comes from AppUtils.adWidth and the height is fixed at
            // 100.
            adView.setAdSize(AdSize(AppUtils.adWidth, 100))

            val requestBuilder = AdRequest.Builder()
            adView.loadAd(requestBuilder.build())
            adContainer.addView(adView)
            // Banner Code Ends Here

            frameRecyclerView = findViewById(R.id.frameRecyclerView)
            // Two columns; the adapter also gets the DressHolder, which holds a reference to this
            // activity.
            frameRecyclerView.layoutManager = (GridLayoutManager(this@DressActivity, 2))
            frameRecyclerView.adapter = (BackgroundAdapter(this@DressActivity, dressListener))

        } catch (e: Exception) {
        }
    }
}
