package app.editor;

import com.ixritro.babygirlphotomontage.girldresses.BgActivity2;
import com.ixritro.babygirlphotomontage.girldresses.PhotoActivity;

/**
 * Type 0 means callback is a BgActivity2, and any other value means a PhotoActivity. A host of the
 * wrong class fails the cast.
 */
public final class AdLoadCallback extends y3.b_2 {

    public final int type;
    public final e.p_2 callback;

    public AdLoadCallback(e.p_2 callback, int type) {
        this.type = type;
        this.callback = callback;
    }

    /**
     * Stores the loaded ad in the host activity.
     */
    public void setInterstitialAd(y3.a_2 ad) {
        switch (type) {
            case 0:
                BgActivity2 bgActivity = (BgActivity2)callback;
                bgActivity.interstitialAd = ad;
                break;
            default:
                PhotoActivity photoActivity = (PhotoActivity)callback;
                photoActivity.interstitialAd = ad;
                break;
        }
    }

    @Override
    public void j(o3.k_2 error) {
        // Sets the matching host's stored ad to null.
        switch (type) {
            case 0:
                BgActivity2 bgActivity2 = (BgActivity2)callback;
                bgActivity2.interstitialAd = null;
                break;
            default:
                PhotoActivity photoActivity = (PhotoActivity)callback;
                photoActivity.interstitialAd = null;
                break;
        }
    }

    @Override
    public void k(Object ad) {
        // The object is cast to y3.a_2. Both branches end in setInterstitialAd, which picks the
        // host.
        y3.a_2 interAd = (y3.a_2)ad;
        switch (type) {
            case 0:
                setInterstitialAd(interAd);
                break;
            default:
                setInterstitialAd(interAd);
                break;
        }
    }
}
