// Stand-in for Google Mobile Ads (play-services-ads, not served here): only what the app calls.
package com.google.android.gms.ads;

/** Told when an ad has loaded. */
public class AdListener {
    public void onAdLoaded() {
    }
}
