/*
 * Handles the full-screen lifecycle of an interstitial shown from BgActivity2. Once the ad shows,
 * the activity's stored ad is cleared and its loading dialog is dismissed. When the ad is
 * dismissed or fails to show, SinglePhotoMixActivity starts with the chosen background under
 * "bg_id" and BgActivity2 finishes.
 */
package app.editor;

import android.app.Dialog;
import android.content.Intent;

import com.ixritro.babygirlphotomontage.girldresses.BgActivity2;
import com.ixritro.babygirlphotomontage.girldresses.SinglePhotoMixActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class AdToPhotoMixCallback extends FullScreenContentCallback {

    public final BgActivity2 activity;
    public final int bgId;

    public AdToPhotoMixCallback(BgActivity2 activity, int bg) {
        this.activity = activity;
        this.bgId = bg;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        activity.interstitialAd = null;
        // loadingAdDialog must be non-null by the time the ad shows, or dismiss throws
        // NullPointerException.
        Dialog dialog = activity.loadingAdDialog;

        dialog.dismiss();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        // Same navigation as on dismissal, so SinglePhotoMixActivity opens with bg_id even when the ad
        // fails to show.
        Intent intent = new Intent(this.activity, SinglePhotoMixActivity.class);
        intent.putExtra("bg_id", bgId);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Intent intent = new Intent(this.activity, SinglePhotoMixActivity.class);
        intent.putExtra("bg_id", this.bgId);
        this.activity.startActivity(intent);
        // Finishing takes BgActivity2 off the back stack, so Back from the mix screen does not
        // return to it.
        this.activity.finish();
    }
}
