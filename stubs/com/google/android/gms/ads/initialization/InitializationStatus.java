// Stand-in for the Google Mobile Ads SDK (not served by any registry here): shows nothing, calls no network.
package com.google.android.gms.ads.initialization;

/** What MobileAds.initialize hands its listener. */
public final class InitializationStatus {
}
