// Stand-in for the Google Mobile Ads SDK (not served by any registry here): shows nothing, calls no network.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** A plain view in place of the banner: it keeps its unit id, size and the requests it was given. */
public class AdView extends View {
    private String adUnitId;
    private AdSize adSize;
    public final List<AdRequest> loadedRequests = new ArrayList<>();

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
        requestLayout();
    }

    /** As big as its ad size, nothing before it has one. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(adSize == null ? 0 : (int) (adSize.width * density), adSize == null ? 0 : (int) (adSize.height * density));
    }

    /**
     * Only records the request; the real AdView fetches and shows an ad and reports to its
     * listener.
     */
    public void loadAd(AdRequest request) {
        loadedRequests.add(request);
    }
}
