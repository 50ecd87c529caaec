package com.ixritro.babygirlphotomontage.girldresses

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.editor.AdLayoutListener
import app.editor.BgActivityHolder
import app.editor.PickerAdapter
import com.google.android.gms.ads.AdView

/**
 * Background picker of the dress flow; passes the dress and mask from DressActivity on.
 */
class BgActivity : AppCompatActivity() {

    lateinit var bgRecyclerView: RecyclerView
    lateinit var adContainer: FrameLayout

    val bgListener = BgActivityHolder(this@BgActivity)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            setContentView(R.layout.activity_bg)
            adContainer = findViewById(R.id.ad_view_container1)
            val adView = AdView(this)
            adContainer.addView(adView)
            adContainer.viewTreeObserver.addOnGlobalLayoutListener(AdLayoutListener(this, adView, 6))

            bgRecyclerView = findViewById(R.id.bgRecyclerView)
            bgRecyclerView.layoutManager = GridLayoutManager(this@BgActivity, 2)
            bgRecyclerView.adapter = PickerAdapter(this@BgActivity, bgListener)
        } catch (e: Exception) {
        }
    }
}
