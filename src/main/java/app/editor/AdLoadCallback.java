/*
 * Receives the result of an interstitial ad load and writes it into an ad field on the host
 * activity: the ad on success, null on failure. The value of type picks the host. 0 means a
 * BgActivity2 and any other value means a PhotoActivity. The activity passed in must be of the
 * class that type picks, or the cast throws ClassCastException when a result arrives.
 */
package app.editor;

import com.ixritro.babygirlphotomontage.girldresses.BgActivity2;
import com.ixritro.babygirlphotomontage.girldresses.PhotoActivity;
import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.LoadAdError;

public final class AdLoadCallback extends InterstitialAdLoadCallback {

    public final int type;
    public final AppCompatActivity activity;

    public AdLoadCallback(AppCompatActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    /**
     * Stores the loaded ad in the host activity.
     */
    public void setInterstitialAd(InterstitialAd ad) {
        // Only 0 selects BgActivity2; every other value, negative ones included, falls through to
        // the PhotoActivity branch.
        switch (type) {
            case 0:
                BgActivity2 bgActivity = (BgActivity2)activity;
                bgActivity.interstitialAd = ad;
                break;
            default:
                PhotoActivity photoActivity = (PhotoActivity)activity;
                photoActivity.interstitialAd = ad;
                break;
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        switch (type) {
            case 0:
                BgActivity2 bgActivity2 = (BgActivity2)activity;
                // A failed load overwrites any ad stored by an earlier success, so the host holds
                // no ad after a failure.
                bgActivity2.interstitialAd = null;
                break;
            default:
                PhotoActivity photoActivity = (PhotoActivity)activity;
                photoActivity.interstitialAd = null;
                break;
        }
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        // The ad is passed on as it is. Both branches end in setInterstitialAd, which picks the
        // host.
        switch (type) {
            case 0:
                setInterstitialAd(ad);
                break;
            default:
                setInterstitialAd(ad);
                break;
        }
    }
}
