// Stand-in for the Google Mobile Ads SDK (not served by any registry here): shows nothing, calls no network.
package com.google.android.gms.ads;

/** Told when a full-screen ad shows, fails to show and is dismissed. */
public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError error) {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
