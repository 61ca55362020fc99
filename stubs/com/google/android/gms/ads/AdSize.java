// Stand-in for Google Mobile Ads (play-services-ads, not served here): only what the app calls.
package com.google.android.gms.ads;

/** A banner's size. */
public class AdSize {
    /**
     * No width or height, unlike the SDK's sizes.
     */
    public static final AdSize SMART_BANNER = new AdSize();
}
