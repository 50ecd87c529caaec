package app.editor;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.ixritro.babygirlphotomontage.girldresses.R;

/**
 * Loads the banner once its container has been laid out: the unit id, a size as wide as the
 * container (in dp) and one request. Later layouts do nothing. type tells the hosting screen.
 */
public final class AdLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final Activity activity;
    public final AdView adView;
    public final int type;
    public boolean adLoaded;

    public AdLayoutListener(Activity activity, AdView adView, int type) {
        this.activity = activity;
        this.adView = adView;
        this.type = type;
    }

    @Override
    public void onGlobalLayout() {
        View container = (View) adView.getParent();
        if (adLoaded || container == null || container.getWidth() == 0) {
            return;
        }
        adLoaded = true;
        int widthDp = (int) (container.getWidth() / activity.getResources().getDisplayMetrics().density);
        adView.setAdUnitId(activity.getString(R.string.admob_banner_id));
        adView.setAdSize(new AdSize(widthDp, 50));
        adView.loadAd(new AdRequest.Builder().build());
    }
}
