// Stand-in for Google Mobile Ads (play-services-ads, not served here): only what the app calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** A banner. It takes its place in the layout and stays blank: no ad is fetched. */
public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * Real loadAd throws unless size and unit are set.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
