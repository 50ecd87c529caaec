/*
 * Shows greeting images one at a time for the category named in the intent extras. onCreate reads
 * "name", "category" and "count" and shows a loading dialog. It then starts GreetingLoadTask on
 * the IO dispatcher and hands its Deferred to GreetingLoadCoroutine on the main thread.
 * fetchGreetings downloads the JSON text, parseGreetings appends its image URLs to the shared
 * AppUtils.greetings, and loadGreetingImage draws the entry at imageIndex with Glide. Each button
 * and the page get a listener built from this activity, and createShareUri exposes a cached
 * temp.jpg through FileProvider.
 */
package com.ixritro.babygirlphotomontage.girldresses

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.google.android.gms.ads.AdView
import app.editor.AdLayoutListener
import app.editor.AppUtils
import app.editor.ButtonClickListener2
import app.editor.GreetingLoadCoroutine
import app.editor.GreetingLoadTask
import app.editor.GreetingStepRunnable
import app.editor.GreetingSwipeListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.io.IOException
import java.net.URL
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.util.Collections

class GreetingActivity : AppCompatActivity() {
    lateinit var greetingImage: ImageView
    lateinit var page: Page

    lateinit var nextButton: ImageView
    lateinit var prevButton: ImageView
    lateinit var shareButton: ImageView
    lateinit var whatsappButton: ImageView
    lateinit var facebookButton: ImageView
    /**
     * Position in AppUtils.greetings that loadGreetingImage reads; nothing in this class checks it
     * against the list size.
     */
    @JvmField var imageIndex = 0
    // Paste-hint step that GreetingStepRunnable advances
    @JvmField var currentStep = 0
    lateinit var loadingDialog: AlertDialog
    /**
     * Used when the extra is absent; this value and count become the cat and count query
     * parameters in fetchGreetings.
     */
    var category = "GoodMorning"
    var count = 5

    lateinit var adContainer: FrameLayout

    @SuppressLint("MissingInflatedId", "ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every later setup step sits inside this try, so a throw at any point leaves the
        // remaining lateinit views and listeners unassigned.
        try {
            setContentView(R.layout.activity_greeting)
            adContainer = findViewById(R.id.ad_view_container1)
            val banner = AdView(this)
            adContainer.addView(banner)

            adContainer.viewTreeObserver.addOnGlobalLayoutListener(AdLayoutListener(this, banner, 4))
            greetingImage = findViewById(R.id.greeting)
            page = findViewById(R.id.page)
            val titleName = findViewById<TextView>(R.id.titleName)
            val extras = intent.extras
            titleName.text = extras?.getString("name", "Greetings")
            category =
                extras?.getString("category", "GoodMorning").toString()
            count = extras?.getInt("count", 5)!!
            val dialogBuilder = AlertDialog.Builder(this)
            val inflater = layoutInflater
            val dialogView = inflater.inflate(R.layout.loadingdialoglayout, null)

            dialogBuilder.setView(dialogView)

            loadingDialog = dialogBuilder.create()

            try {
                loadingDialog.show()
                // Download the greeting list in the background, then show it on the main thread
                val greetingsResult = GlobalScope.async(Dispatchers.IO, block = GreetingLoadTask(this, null) as suspend CoroutineScope.() -> Any?)
                // Both coroutines run in GlobalScope, so they are not cancelled when this activity
                // is destroyed.
                GlobalScope.launch(Dispatchers.Main) { GreetingLoadCoroutine(greetingsResult, this@GreetingActivity) }
            } catch (ignored: Exception) {
            }
            prevButton = findViewById(R.id.prevbtn)
            nextButton = findViewById(R.id.nextbtn)
            whatsappButton = findViewById(R.id.whatsappbtn)
            facebookButton = findViewById(R.id.fbBtn)
            shareButton = findViewById<ImageView>(R.id.sharebtn)
            // Calculate the desired width and height for the buttons
            val desiredButtonSizeInPixels = AppUtils.screenWidth / 8

            // Set the layout parameters for variousButton based on the desired size
            prevButton.layoutParams.width = desiredButtonSizeInPixels
            prevButton.layoutParams.height = desiredButtonSizeInPixels

            nextButton.layoutParams.width = desiredButtonSizeInPixels
            nextButton.layoutParams.height = desiredButtonSizeInPixels

            shareButton.layoutParams.width = desiredButtonSizeInPixels
            shareButton.layoutParams.height = desiredButtonSizeInPixels

            whatsappButton.layoutParams.width = desiredButtonSizeInPixels
            whatsappButton.layoutParams.height = desiredButtonSizeInPixels

            facebookButton.layoutParams.width = desiredButtonSizeInPixels
            facebookButton.layoutParams.height = desiredButtonSizeInPixels
            // The int tells ButtonClickListener2 which button fired: 0 previous, 1 next, 2 share,
            // 3 WhatsApp, 4 Facebook.
            prevButton.setOnClickListener(ButtonClickListener2(this, 0))
            nextButton.setOnClickListener(ButtonClickListener2(this, 1))
            shareButton.setOnClickListener(ButtonClickListener2(this, 2))

            whatsappButton.setOnClickListener(ButtonClickListener2(this, 3))
            facebookButton.setOnClickListener(ButtonClickListener2(this, 4))

            page.setOnTouchListener(GreetingSwipeListener(this))
        } catch (ignored: Exception) {
        }
    }

    /**
     * Glide is bound to the application context, so the request is not tied to this activity's
     * lifecycle. The load runs asynchronously and replaces any earlier request on greetingImage.
     * An index past the list end throws and is swallowed, leaving the previous image on screen.
     */
    fun loadGreetingImage() {
        try {
            val glide: RequestManager = Glide.with(applicationContext)
            val url = AppUtils.greetings[imageIndex]

            val requestBuilder: RequestBuilder<Drawable> = glide.load(url)
            requestBuilder.into(greetingImage)
        } catch (ignored: java.lang.Exception) {
        }
    }

    /**
     * Expects {"Greetings":[{"imgurl":...},...]}. Text that is not JSON, such as the empty string
     * from a failed fetch, throws JSONException here and adds nothing.
     */
    fun parseGreetings(jsonString: String) {
        try {
            val jsonObject = JSONObject(jsonString)
            val greetingsArray = jsonObject.getJSONArray("Greetings")

            // getJSONArray throws when the key is missing instead of returning null, so this block
            // runs whenever the key exists.
            greetingsArray?.let {
                for (i in 0 until it.length()) {
                    val greetings = it.getJSONObject(i)
                    // Appends to the shared AppUtils.greetings, which GreetingLoadTask empties first.
                    // A missing "imgurl" throws, which ends the loop, but items added before it
                    // are kept.
                    AppUtils.greetings.add(greetings.getString("imgurl"))
                }
                // Runs only after every item has been added, so a list cut short by a bad item
                // keeps its server order.
                Collections.shuffle(AppUtils.greetings)
            }


        } catch (e: JSONException) {
        }
    }

    /**
     * Returns null when temp.jpg is not in the cache directory; this class never writes that file.
     * The authority string must match a FileProvider declared in the manifest.
     */
    fun createShareUri(): Uri? {
        val file = File(cacheDir.absolutePath + "/temp.jpg")

        var photoUri: Uri? = null
        if (file.exists()) {
            photoUri =
                FileProvider.getUriForFile(
                    this,
                    getString(R.string.file_provider_authorities),
                    file
                ) // FileProvider for sharing
        }
        return photoUri
    }

    /**
     * Blocking network read, so it must run off the main thread. The category is URL-encoded, so
     * "Good Morning" is sent as "Good+Morning", while count goes in as a plain number. Any
     * IOException yields "".
     */
    fun fetchGreetings(): String {
        var response = ""
        try {
            val encodedCategory = URLEncoder.encode(category, "UTF-8")
            response = URL("https://app-server.example/Greeting/greetings.php?cat=$encodedCategory&count=$count").readBytes().toString(
                StandardCharsets.UTF_8
            )

        } catch (ignored: IOException) {
        }

        return response
    }

    /**
     * Handler() binds to the calling thread's Looper, so this must be called on a thread that has
     * one, such as the main thread.
     */
    fun showPasteHint() {
        val toast = Toast.makeText(
            this,
            "\"Long click on Say something about this photo and click on paste.\"",
            Toast.LENGTH_LONG
        )
        // The gravity is centred, and the 100, 100 arguments shift the toast right and down from
        // the centre by that many pixels.
        toast.setGravity(Gravity.CENTER, 100, 100) // Center the Toast on the screen
        toast.show()

        Handler().postDelayed(GreetingStepRunnable(this, 1), 3500)
    }
}
