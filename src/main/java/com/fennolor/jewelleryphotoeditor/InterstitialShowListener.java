/*
 * Ad listener that shows the slide screen's interstitial, read from the activity's mInterstitialAd
 * field, as soon as it finishes loading.
 */
package com.fennolor.jewelleryphotoeditor;

import com.google.android.gms.ads.AdListener;

class InterstitialShowListener extends AdListener {
    final ScreenSlideImageActivity activity;

    InterstitialShowListener(ScreenSlideImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        if (activity.mInterstitialAd.isLoaded()) {
            activity.mInterstitialAd.show();
        }
    }

}
