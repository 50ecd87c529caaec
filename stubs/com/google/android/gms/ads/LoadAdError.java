// Stand-in for the Google Mobile Ads SDK (not served by any registry here): shows nothing, calls no network.
package com.google.android.gms.ads;

/** Why an ad failed to load. */
public final class LoadAdError extends AdError {
    public LoadAdError(String message) {
        super(message);
    }
}
