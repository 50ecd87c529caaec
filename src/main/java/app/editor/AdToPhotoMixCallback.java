package app.editor;

import android.app.Dialog;
import android.content.Intent;

import com.ixritro.babygirlphotomontage.girldresses.BgActivity2;
import com.ixritro.babygirlphotomontage.girldresses.SinglePhotoMixActivity;

public final class AdToPhotoMixCallback extends p7.a_2 {

    public final BgActivity2 activity;
    public final int bgId;

    public AdToPhotoMixCallback(BgActivity2 activity, int bg) {
        this.activity = activity;
        this.bgId = bg;
    }

    /**
     * Clears the stored ad and dismisses the loading dialog, which must already exist.
     */
    @Override
    public void x() {
        activity.interstitialAd = null;
        Dialog dialog = activity.loading_ad_Dialog;

        dialog.dismiss();
    }

    @Override
    public void w(i4.k_2 error) {
        // Same navigation as v, so SinglePhotoMixActivity opens with bg_id even when w receives an
        // error.
        Intent intent = new Intent(this.activity, SinglePhotoMixActivity.class);
        intent.putExtra("bg_id", bgId);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public void v() {
        Intent intent = new Intent(this.activity, SinglePhotoMixActivity.class);
        intent.putExtra("bg_id", this.bgId);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
