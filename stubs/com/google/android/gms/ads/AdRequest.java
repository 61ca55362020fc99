// Stand-in for Google Mobile Ads (play-services-ads, not served here): only what the app calls.
package com.google.android.gms.ads;

/** A request for an ad. The stand-in sends none, so it carries nothing. */
public class AdRequest {

    public static class Builder {
        /**
         * The real builder keeps the id; this drops it.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
