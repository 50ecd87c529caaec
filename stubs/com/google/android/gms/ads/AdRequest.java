// Stand-in for the Google Mobile Ads SDK (not served by any registry here): shows nothing, calls no network.
package com.google.android.gms.ads;

/** An ad request; the stand-in's requests carry nothing. */
public final class AdRequest {
    public static final class Builder {
        public AdRequest build() {
            // The real builder also takes keywords and extras; this one has no setters and always
            // builds an empty request.
            return new AdRequest();
        }
    }
}
