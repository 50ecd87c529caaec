package app.editor;

import com.ixritro.babygirlphotomontage.girldresses.GreetingCategoryActivity;

/**
 * type has no effect, because both branches of j and k do the same thing: they store the ad or
 * null on the activity.
 */
public final class CategoryAdCallback extends y3.b_2 {

    public final int type;
    public final GreetingCategoryActivity activity;

    public CategoryAdCallback(GreetingCategoryActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void j(o3.k_2 error) {
        switch (type) {
            case 0:
                activity.interstitialAd = null;
                break;
            default:
                activity.interstitialAd = null;
                break;
        }
    }

    @Override
    public void k(Object ad) {
        // A value that is not a y3.a_2 fails this cast.
        y3.a_2 interAd = (y3.a_2)ad;
        switch (type) {
            case 0:
                activity.interstitialAd = interAd;
                break;
            default:
                activity.interstitialAd = interAd;
                break;
        }
    }
}
