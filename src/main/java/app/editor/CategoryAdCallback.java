/*
 * Writes the outcome of an interstitial load into the interstitialAd field of
 * GreetingCategoryActivity. On success it stores the ad and on failure it stores null, so the
 * field always holds the latest result.
 */
package app.editor;

import com.ixritro.babygirlphotomontage.girldresses.GreetingCategoryActivity;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.LoadAdError;

/**
 * type has no effect, because both branches of each callback do the same thing: they store the
 * ad or null on the activity.
 */
public final class CategoryAdCallback extends InterstitialAdLoadCallback {

    public final int type;
    public final GreetingCategoryActivity activity;

    public CategoryAdCallback(GreetingCategoryActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        switch (type) {
            case 0:
                // A failure overwrites any ad stored by an earlier success, so the activity sees
                // no ad afterwards.
                activity.interstitialAd = null;
                break;
            default:
                activity.interstitialAd = null;
                break;
        }
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        switch (type) {
            case 0:
                // The ad object is stored as given; no full-screen callback is attached to it
                // here.
                activity.interstitialAd = ad;
                break;
            default:
                activity.interstitialAd = ad;
                break;
        }
    }
}
