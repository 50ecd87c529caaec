package com.ixritro.babygirlphotomontage.girldresses

import android.os.Bundle
import android.widget.FrameLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import d4.e_2

import app.editor.BackgroundAdapter
import app.editor.DressHolder
import app.editor.AppUtils

import e.p_2

import o3.f_2
import o3.h_2

class DressActivity : p_2() {

    lateinit var frameRecyclerView: RecyclerView
    lateinit var adContainerView1: FrameLayout

    val dressListener = DressHolder(this@DressActivity)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            setContentView(R.layout.activity_dress)
            // Banner Code Starts Here
            adContainerView1 = findViewById(R.id.ad_view_container1)
            // 100 dp is converted to pixels and truncated; at density 2.75 the container is 275 px
            // tall.
            val height = ( 100.0 * resources.displayMetrics.density).toInt()
            adContainerView1.layoutParams.height = height
            val adView = h_2(this)
            adView.setAdUnitId(getString(R.string.admob_banner_id))
            // The 100 passed here is the same figure used for the container height above.
            adView.setAdSize(f_2(AppUtils.adWidth, 100))

            val requestBuilder = e_2(23)
            adView.a(o3.e_2(requestBuilder))
            adContainerView1.addView(adView)
            // Banner Code Ends Here

            frameRecyclerView = findViewById(R.id.frameRecyclerView)
            // Items are laid out in two columns.
            frameRecyclerView.layoutManager = (GridLayoutManager(this@DressActivity, 2))
            frameRecyclerView.adapter = (BackgroundAdapter(this@DressActivity, dressListener))

        } catch (e: Exception) {
        }
    }
}
