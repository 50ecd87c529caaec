// Stand-in for the Google Mobile Ads SDK (not served by any registry here): shows nothing, calls no network.
package com.google.android.gms.ads;

/** Why an ad failed. */
public class AdError {
    public final String message;

    /**
     * The real AdError is built from a code, a message and a domain; this one takes only a
     * message.
     */
    public AdError(String message) {
        this.message = message;
    }
}
