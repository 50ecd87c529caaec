package com.ixritro.babygirlphotomontage.girldresses

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.editor.AdLayoutListener
import app.editor.AppNavigator
import app.editor.MenuAdapter
import com.google.android.gms.ads.AdView

class MainActivity : AppCompatActivity() {

    lateinit var appsRecyclerView: RecyclerView
    lateinit var appsAdapter: MenuAdapter
    lateinit var adContainer: FrameLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            setContentView(R.layout.activity_main)
            adContainer = findViewById(R.id.ad_view_container1)
            val adView = AdView(this)
            adContainer.addView(adView)
            adContainer.viewTreeObserver.addOnGlobalLayoutListener(AdLayoutListener(this, adView, 1))

            // One button per flow; each opens its first screen.
            opens(R.id.dressBtn, DressActivity::class.java)
            opens(R.id.photoMixBtn, BgActivity2::class.java)
            opens(R.id.photoOnPhotoBtn, PhotoOnPhotoActivity::class.java)
            opens(R.id.albumBtn, AlbumActivity::class.java)
            opens(R.id.greetingsBtn, GreetingCategoryActivity::class.java)

            // Promoted apps, three a row: each icon is a third of the screen wide.
            appsRecyclerView = findViewById(R.id.appsRecyclerView)
            appsRecyclerView.layoutManager = GridLayoutManager(this, 3)
            appsAdapter = MenuAdapter(this, AppNavigator(this))
            appsRecyclerView.adapter = appsAdapter
        } catch (e: Exception) {
        }
    }

    private fun opens(buttonId: Int, screen: Class<*>) {
        findViewById<Button>(buttonId).setOnClickListener { startActivity(Intent(this, screen)) }
    }

    override fun onResume() {
        super.onResume()
        // The apps list loads in the background from the splash on; show what has arrived.
        appsAdapter.notifyDataSetChanged()
    }
}
