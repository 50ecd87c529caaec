/*
 * Lists greeting categories in a two-column grid and opens GreetingActivity for a chosen one,
 * sometimes after an interstitial ad. onCreate sets up the banner, grid, refresh button and both
 * dialogs, requests an interstitial through CategoryAdCallback, and calls startLoading.
 * startLoading runs GreetingCategoryLoadTask on the IO dispatcher, and fetchCategories downloads
 * and parses the categories into a fresh list that replaces AppUtils.categories on the UI thread.
 * showAdThenOpen is the shared entry point that opens a category through the ad callback. onResume
 * requests a new interstitial whenever the field is null, which it becomes once an ad starts
 * showing.
 */
package com.ixritro.babygirlphotomontage.girldresses

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import app.editor.AdLayoutListener
import app.editor.AppUtils
import app.editor.CategoryAdCallback
import app.editor.CategoryItem
import app.editor.GreetingCategoryLoadCoroutine
import app.editor.GreetingCategoryLoadTask
import app.editor.GreetingCategoryActivityHolder
import app.editor.MenuAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.net.URL
import java.nio.charset.StandardCharsets
import java.util.ArrayList

class GreetingCategoryActivity : AppCompatActivity() {
    lateinit var categoryRecyclerView: RecyclerView
    lateinit var downloadingDialog: AlertDialog
    lateinit var categoryAdapter: MenuAdapter
    lateinit var refreshButton: ImageView
    /**
     * Built when the activity object is constructed, before onCreate, and handed to MenuAdapter
     * there.
     */
    val activityHolder: GreetingCategoryActivityHolder =
        GreetingCategoryActivityHolder(this)

    lateinit var adContainer: FrameLayout

    /**
     * Cleared in onAdShowedFullScreenContent so that an ad is shown only once and onResume
     * requests a replacement.
     */
    @JvmField var interstitialAd: InterstitialAd? = null
    companion object {

        @JvmStatic
        fun showAdThenOpen(activity: GreetingCategoryActivity, categoryItem: CategoryItem?) {
            try {
                if (activity.interstitialAd != null) {
                    activity.loadingAdDialog.show()
                    val callback = object : FullScreenContentCallback() {
                        // Opens the category as the no-ad branch does, once the ad is gone.
                        fun openCategory() {
                            val intent = Intent(activity, GreetingActivity::class.java)
                            // A null categoryItem puts null extras, so GreetingActivity falls back
                            // to its own defaults for name and category.
                            intent.putExtra("name", categoryItem?.name)
                            intent.putExtra("category", categoryItem?.category)
                            intent.putExtra("count", categoryItem?.count)
                            activity.startActivity(intent)
                        }

                        override fun onAdShowedFullScreenContent() {
                            // Cleared before the dialog closes, so when the user returns onResume
                            // sees null and loads a new ad.
                            activity.interstitialAd = null
                            activity.loadingAdDialog.dismiss()
                        }

                        // A failed show still opens the category, so the user is never left on
                        // this screen without a result.
                        override fun onAdFailedToShowFullScreenContent(error: AdError) = openCategory()

                        override fun onAdDismissedFullScreenContent() = openCategory()
                    }
                    if (activity.interstitialAd != null) {
                        activity.interstitialAd!!.setFullScreenContentCallback(callback)
                    }
                    // Shows the non-cancelable loading dialog for 2500 ms before the ad. The ad is
                    // checked again because it may have been cleared during the wait; without it,
                    // or when showing it fails, the dialog closes and the category opens at once.
                    Handler(Looper.getMainLooper()).postDelayed({
                        activity.loadingAdDialog.dismiss()
                        if (activity.interstitialAd != null) {
                            try {
                                activity.interstitialAd!!.show(activity)
                            } catch (ignored: Exception) {
                                callback.openCategory()
                            }
                        } else {
                            callback.openCategory()
                        }
                    }, 2500)
                }
            } catch (ignored: Exception) {
            }
        }
    }
    lateinit var loadingAdDialog: AlertDialog
    @SuppressLint("MissingInflatedId")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            setContentView(R.layout.activity_greeting_category)
            adContainer = findViewById(R.id.ad_view_container1)
            val banner = AdView(this)
            adContainer.addView(banner)

            adContainer.viewTreeObserver.addOnGlobalLayoutListener(
                AdLayoutListener(
                    this,
                    banner,
                    5
                )
            )
            val titleName = findViewById<TextView>(R.id.titleName)
            titleName.text = "Greetings"
            categoryRecyclerView = findViewById(R.id.categoryRecyclerView)
            // Category tiles are laid out two per row.
            val numColumns = 2
            categoryRecyclerView.layoutManager = GridLayoutManager(this, numColumns)
            categoryAdapter = MenuAdapter(this, activityHolder)
            categoryRecyclerView.adapter = categoryAdapter
            refreshButton = findViewById(R.id.refreshBtn)

            // Calculate the desired width and height for the refreshButton
            val desiredButtonSizeInPixels = AppUtils.screenWidth / 11

            // Set the layout parameters for refreshButton based on the desired size
            refreshButton.layoutParams.width = desiredButtonSizeInPixels
            refreshButton.layoutParams.height = desiredButtonSizeInPixels

            val dialogBuilder = AlertDialog.Builder(this)
            val inflater = layoutInflater
            val dialogView = inflater.inflate(R.layout.loadingdialoglayout, null)
            dialogBuilder.setView(dialogView)
            downloadingDialog = dialogBuilder.create()
            // Each tap starts a new download and shows the downloading dialog again, even while an
            // earlier load is still running.
            refreshButton.setOnClickListener { v: View? ->
                startLoading()
            }
            // The int passed to CategoryAdCallback is 0 for this first request and 1 for the
            // request from onResume.
            val admobInterstitialId = resources.getString(R.string.admob_interstitial_id)
            val adRequest = AdRequest.Builder().build()
            InterstitialAd.load(
                this,
                admobInterstitialId,
                adRequest,
                CategoryAdCallback(this, 0)
            )

            val adDialogBuilder = AlertDialog.Builder(this)
            val progressDialogView: View = layoutInflater.inflate(R.layout.loading_ad_dialog, null)

            adDialogBuilder.setView(progressDialogView)

            loadingAdDialog = adDialogBuilder.create()
            // Non-cancelable, so back presses cannot close it during the 2500 ms wait in
            // showAdThenOpen.
            loadingAdDialog.setCancelable(false)
            startLoading()
        } catch (ignored: Exception) {
        }
    }

    /**
     * onResume also runs right after onCreate. If the first request has not finished by then,
     * interstitialAd is still null and a second request starts.
     */
    override fun onResume() {
        super.onResume()
        if (interstitialAd == null) {
            val admobInterstitialId = resources.getString(R.string.admob_interstitial_id)
            val adRequest = AdRequest.Builder().build()
            InterstitialAd.load(
                this,
                admobInterstitialId,
                adRequest,
                CategoryAdCallback(this, 1)
            )
        }
    }

    /**
     * Follows the same pattern as GreetingActivity: a background Deferred from
     * GreetingCategoryLoadTask, consumed on the main thread by GreetingCategoryLoadCoroutine, both
     * in GlobalScope.
     */
    fun startLoading() {
        try {
            downloadingDialog.show()
            // Download the categories in the background, then refresh the list on the main thread
            val loadResult = GlobalScope.async(Dispatchers.IO, block = GreetingCategoryLoadTask(this, null) as suspend CoroutineScope.() -> Any?)
            GlobalScope.launch(Dispatchers.Main) { GreetingCategoryLoadCoroutine(loadResult, this@GreetingCategoryActivity) }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Blocking network read from a fixed URL with no parameters, so it must run off the main
     * thread. Any other exception skips the UI update entirely.
     */
    fun fetchCategories() {
        try {
            // Each fetch fills its own list, so a failed download leaves an empty list rather than
            // the previous result, and concurrent fetches never add to the same list.
            val categories = ArrayList<CategoryItem>()
            var response = ""
            try {
                response =
                    URL("https://app-server.example/Greeting/category.php").readBytes().toString(
                        StandardCharsets.UTF_8
                    )

            } catch (ignored: IOException) {
            }
            // An empty response skips parsing, so an empty list is published and the grid clears.
            if (!TextUtils.isEmpty(response)) {
                parseCategories(response, categories)
            }
            // Swapped in on the main thread together with the adapter's notice, so the list the
            // adapter reads never changes under it.
            runOnUiThread {
                AppUtils.categories = categories
                categoryAdapter.notifyDataSetChanged()
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Expects {"Categorys":[{"imgurl","category","name","count"},...]}, with the key spelled
     * exactly like that. Items are appended to the caller's list. A missing field or non-numeric
     * count throws, which ends the loop, but items added before it are kept.
     */
    fun parseCategories(jsonString: String, categories: ArrayList<CategoryItem>) {
        try {
            val jsonObject = JSONObject(jsonString)
            val categoriesArray = jsonObject.getJSONArray("Categorys")
            categoriesArray?.let {
                for (i in 0 until it.length()) {
                    val category = it.getJSONObject(i)
                    categories.add(
                        CategoryItem(
                            category.getString("imgurl"),
                            category.getString("category"),
                            category.getString("name"),
                            category.getInt("count")
                        )
                    )
                }
            }
        } catch (ignored: JSONException) {
        }
    }
}
