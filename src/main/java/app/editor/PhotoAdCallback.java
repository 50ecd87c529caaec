/*
 * Reacts to a full-screen ad on PhotoActivity. Once it shows, the stored ad is dropped and the
 * loading dialog closed. Once it is dismissed or fails to show, allowBackAd decides between
 * opening MainActivity and finishing PhotoActivity.
 */
package app.editor;

import android.app.Dialog;
import android.content.Intent;

import com.ixritro.babygirlphotomontage.girldresses.MainActivity;
import com.ixritro.babygirlphotomontage.girldresses.PhotoActivity;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class PhotoAdCallback extends FullScreenContentCallback {

    public final PhotoActivity activity;

    public PhotoAdCallback(PhotoActivity photoActivity) {
        this.activity = photoActivity;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        PhotoActivity photoActivity = this.activity;
        // With allowBackAd set, goes to MainActivity, removing the activities above an existing
        // one. Otherwise this screen just finishes.
        if (photoActivity.allowBackAd) {
            Intent openMain = new Intent(photoActivity.getApplicationContext(), MainActivity.class);
            // PhotoActivity is not finished on this path; CLEAR_TOP removes it only when
            // MainActivity already sits below it in the task.
            openMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            photoActivity.startActivity(openMain);
            return;
        }
        photoActivity.finish();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError error) {
        // Same routing as on dismissal.
        PhotoActivity photoActivity = this.activity;
        if (photoActivity.allowBackAd) {
            Intent openMain = new Intent(photoActivity.getApplicationContext(), MainActivity.class);
            openMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            photoActivity.startActivity(openMain);
            return;
        }
        photoActivity.finish();
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        PhotoActivity photoActivity = this.activity;
        // Cleared once shown, so a later PhotoTask of type 0 finds null and shows nothing.
        photoActivity.interstitialAd = null;
        Dialog dialog = photoActivity.loadingAdDialog;
        if (dialog != null) {
            dialog.dismiss();
        } else {
            // A null loadingAdDialog throws from inside this ad callback, after the ad field is
            // already cleared.
            Intrinsics.throwUninitializedPropertyAccessException("loadingAdDialog");
            throw null;
        }
    }
}
