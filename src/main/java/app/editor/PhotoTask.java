package app.editor;

import com.ixritro.babygirlphotomontage.girldresses.PhotoActivity;

import com.google.android.gms.ads.interstitial.InterstitialAd;

// type 0 shows the loaded interstitial, 1 restarts the attempts, other types retry up to 5 times
public final class PhotoTask implements Runnable {

    public final PhotoActivity activity;

    public final int type;

    /**
     * type selects the branch in run.
     */
    public PhotoTask(PhotoActivity photoActivity, int type) {
        this.type = type;
        this.activity = photoActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PhotoActivity photoActivity = this.activity;
        switch (this.type) {
            case 0:
                InterstitialAd ad = photoActivity.interstitialAd;
                // Nothing happens when no ad is held.
                if (ad != null) {
                    ad.show(photoActivity);
                }
                return;
            case 1:
                // Resets the counter to 1, then tries again.
                photoActivity.currentStep = 1;
                photoActivity.showPasteHint();
                return;
            default:
                // From step 1, the steps 2, 3 and 4 call showPasteHint and 5 stops.
                if (++photoActivity.currentStep < 5) {
                    photoActivity.showPasteHint();
                }
                return;
        }
    }
}
