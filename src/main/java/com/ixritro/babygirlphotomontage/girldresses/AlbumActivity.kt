package com.ixritro.babygirlphotomontage.girldresses

import android.os.Bundle
import android.os.Environment
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.editor.AdLayoutListener
import app.editor.AlbumHolder
import app.editor.AppUtils
import app.editor.MenuAdapter
import com.google.android.gms.ads.AdView
import java.io.File

/**
 * The saved pictures, newest first; a tap opens PhotoActivity.
 */
class AlbumActivity : AppCompatActivity() {

    lateinit var albumRecyclerView: RecyclerView
    lateinit var albumAdapter: MenuAdapter
    lateinit var adContainer: FrameLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            setContentView(R.layout.activity_album)
            adContainer = findViewById(R.id.ad_view_container1)
            val adView = AdView(this)
            adContainer.addView(adView)
            adContainer.viewTreeObserver.addOnGlobalLayoutListener(AdLayoutListener(this, adView, 13))

            albumRecyclerView = findViewById(R.id.albumRecyclerView)
            albumRecyclerView.layoutManager = GridLayoutManager(this, 2)
            albumAdapter = MenuAdapter(this, AlbumHolder(this))
            albumRecyclerView.adapter = albumAdapter
        } catch (e: Exception) {
        }
    }

    override fun onResume() {
        super.onResume()
        // Read again on each return, so a picture deleted on the photo screen is gone.
        loadAlbums()
        albumAdapter.notifyDataSetChanged()
    }

    /** The JPEGs in the folder the border screen saves to through MediaStore. */
    fun loadAlbums() {
        val folder = File(Environment.getExternalStorageDirectory(),
            Environment.DIRECTORY_PICTURES + "/PicStudio/" + getString(R.string.app_name).replace(" ", "").trim())
        val files = (folder.listFiles() ?: arrayOf<File>()).filter { it.name.endsWith(".jpg") }
        AppUtils.albums = ArrayList(files.sortedWith(compareByDescending<File> { it.lastModified() }.thenByDescending { it.name }).map { it.absolutePath })
    }
}
