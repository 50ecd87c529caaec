/*
 * Runs the splash screen: it starts Mobile Ads initialisation, stores the app's private shared
 * preferences and two screen widths in static AppUtils fields, sizes the icon and logo from the
 * pixel width, and schedules the move to MainActivity. Background work follows the same pattern
 * each time: an async job runs on the IO dispatcher, is passed to delayedBool, and the result is
 * launched on the main dispatcher. This runs AppsLoader once the views are set up, ViewCounter
 * when the stored minute differs, and ErrorReportTask when anything in onCreate throws.
 * AppUtils.prefs must be set before the minute check, which reads it.
 */
package com.ixritro.babygirlphotomontage.girldresses;

import android.content.Context;
import android.content.Intent;
import android.graphics.Insets;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.WindowInsets;
import android.view.WindowMetrics;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;

import common.AdsInitListener;
import app.editor.AppUtils;
import app.editor.AppsLoader;
import app.editor.DelayedBoolCoroutineKt;
import app.editor.ErrorReportTask;
import app.editor.ViewCounter;

import java.util.Calendar;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

public final class WelcomeActivity extends AppCompatActivity {
    public ImageView iconView;
    public ImageView logoView;

    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_welcome);

//            ----------------------------------------------------------------------------------------------------------------------------------------------------------------------
//            -------[Ads] Google Mobile Ads ------------------------------------------------------
//            ----------------------------------------------------------------------------------------------------------------------------------------------------------------------
            MobileAds.initialize(this, new AdsInitListener());

//            ----------------------------------------------------------------------------------------------------------------------------------------------------------------------
//            -------------------- [Prefs]  ------------------------------------------------------------------
//            ----------------------------------------------------------------------------------------------------------------------------------------------------------------------
            AppUtils.prefs = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);

//            ----------------------------------------------------------------------------------------------------------------------------------------------------------------------
//            ----[CURRENT DEVICE'S SCREEN WIDTH]------------------------------------------------------------------------------------------------------------------------------------------
//            ----------------------------------------------------------------------------------------------------------------------------------------------------------------------
            // On API 30+ the window bounds include the system bars, so their side insets are
            // subtracted for the pixel width; the dp width below uses the full bounds.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                WindowMetrics windowMetrics = this.getWindowManager().getCurrentWindowMetrics();
                Insets insets = windowMetrics.getWindowInsets().getInsetsIgnoringVisibility(WindowInsets.Type.systemBars());

                // Example: bounds 1080 wide with no side insets give a screenWidth of 1080; a 48px
                // left inset would give 1032.
                AppUtils.screenWidth = windowMetrics.getBounds().width() - insets.left - insets.right;

                // adWidth is in dp and truncated: 1080 px at density 2.75 is 392.7, stored as 392.
                AppUtils.adWidth = (int) (windowMetrics.getBounds().width() / getResources().getDisplayMetrics().density);
            } else {
                DisplayMetrics displayMetrics = new DisplayMetrics();

                getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                // Before API 30 the default display's widthPixels is used as is, and adWidth is
                // derived from that same value.
                AppUtils.screenWidth = displayMetrics.widthPixels;

                AppUtils.adWidth = (int) (AppUtils.screenWidth / getResources().getDisplayMetrics().density);
            }

            ProgressBar progressBar = findViewById(R.id.progress_bar);
            iconView = findViewById(R.id.icon);
            logoView = findViewById(R.id.logo);

            // Sizes scale with screenWidth: at 1080 px the icon is a 432 px square and the logo is
            // 864 px wide by 570 px high (864 × 0.66 = 570.24, truncated). The layout params are
            // changed before the first layout pass, so the new sizes apply when the views are
            // first laid out.
            int splashIconSize = (int) (AppUtils.screenWidth / 2.5);
            iconView.getLayoutParams().width = splashIconSize;
            iconView.getLayoutParams().height = splashIconSize;
            int splashLogoWidth = (int) (AppUtils.screenWidth / 1.25);
            logoView.getLayoutParams().width = splashLogoWidth;
            logoView.getLayoutParams().height = (int) (splashLogoWidth * 0.66);

//            Continue after the splash delay
            Handler handler = new Handler(Looper.getMainLooper());
            // After 2500 ms on the main thread the next screen starts, and finish removes the
            // splash, so Back from MainActivity does not return to it.
            handler.postDelayed(() -> {
                startActivity(new Intent(this, MainActivity.class));
                finish();
            }, 2500);

//            ----------------------------------------------------------------------------------------------------------------------------------------------------------------------
//            ------------ [LOAD APPS] -------------------------
//            ----------------------------------------------------------------------------------------------------------------------------------------------------------------------
            AppUtils appUtils = new AppUtils();
            try {
                // The inner catch covers only starting the coroutine. The splash timer is already
                // posted, so a failure here still leaves the move to MainActivity in place.
                BuildersKt.launch(
                        GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT,
                        DelayedBoolCoroutineKt.delayedBool(BuildersKt.async(
                                GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                                new AppsLoader(appUtils, this, null)))
                );
            } catch (Exception ignored) {
            }

//            ----------------------------------------------------------------------------------------------------------------------------------------------------------------------
//            --------------------- Statistics (only when the stored minute has changed)------------------------------------------------------------------------------
//            ----------------------------------------------------------------------------------------------------------------------------------------------------------------------
            int prevMinute = AppUtils.prefs.getInt("MINUTE", 0);
            // Calendar.MINUTE is the minute of the hour, 0 to 59, so only that is compared: stored
            // 12 and now 12 skips the count, while now 13 stores 13 and counts. Because the
            // default is 0, a first launch during minute 0 is not counted.
            int currentMinute = Calendar.getInstance().get(Calendar.MINUTE);
            if (prevMinute == currentMinute) {
            } else {
                // The new minute is saved before the counter is launched, and apply writes it
                // asynchronously.
                AppUtils.prefs.edit().putInt("MINUTE", currentMinute).apply();
                try {
                    BuildersKt.launch(
                            GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT,
                            DelayedBoolCoroutineKt.delayedBool(BuildersKt.async(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, new ViewCounter(this, null)))
                    );
                } catch (Exception ignored) {
                }
            }
        } catch (Exception e) {
            // String.valueOf turns a null message into the text "null", so the report always gets
            // a non-null string.
            String err = String.valueOf(e.getMessage());
            try {
                // The report names its source as WelcomeActivity-onCreate(). A failure to launch
                // it is swallowed, so onCreate still returns normally.
                BuildersKt.launch(
                        GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT,
                        DelayedBoolCoroutineKt.delayedBool(BuildersKt.async(
                                GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                                new ErrorReportTask(this, "WelcomeActivity-onCreate()", err, null)))
                );
            } catch (Exception ignored) {
            }
        }
    }
}
