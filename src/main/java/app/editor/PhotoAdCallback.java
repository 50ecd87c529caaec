package app.editor;

import android.app.Dialog;
import android.content.Intent;

import com.ixritro.babygirlphotomontage.girldresses.MainActivity;
import com.ixritro.babygirlphotomontage.girldresses.PhotoActivity;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Routes the user after the ad step.
 */
public final class PhotoAdCallback extends FullScreenContentCallback {

    public final PhotoActivity activity;

    public PhotoAdCallback(PhotoActivity p) {
        this.activity = p;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        PhotoActivity p0 = this.activity;
        // With allowBackAd set, goes to MainActivity, removing the activities above an existing
        // one. Otherwise this screen just finishes.
        if (p0.allowBackAd) {
            Intent openMain = new Intent(p0.getApplicationContext(), MainActivity.class);
            openMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            p0.startActivity(openMain);
            return;
        }
        p0.finish();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError error) {
        // Same routing as on dismissal.
        PhotoActivity p0 = this.activity;
        if (p0.allowBackAd) {
            Intent openMain = new Intent(p0.getApplicationContext(), MainActivity.class);
            openMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            p0.startActivity(openMain);
            return;
        }
        p0.finish();
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        PhotoActivity p0 = this.activity;
        // Dropped so it is not reused. Throws if the loading dialog was never set.
        p0.interstitialAd = null;
        Dialog dialog = p0.loading_ad_Dialog;
        if (dialog != null) {
            dialog.dismiss();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("loading_ad_Dialog");
            throw null;
        }
    }
}
