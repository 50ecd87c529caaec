// Stand-in for the Google Mobile Ads SDK (not served by any registry here): shows nothing, calls no network.
package com.google.android.gms.ads;

/** A banner size in dp. */
public final class AdSize {
    /**
     * Public fields stand in for the real getWidth and getHeight, and there are no preset sizes
     * such as BANNER.
     */
    public final int width;
    public final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
