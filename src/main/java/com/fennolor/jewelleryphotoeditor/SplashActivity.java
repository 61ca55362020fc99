/*
 * Launcher that only forwards: it starts the image grid, ShowAllImageActivity, and finishes at
 * once, so it shows nothing itself and Back from the grid leaves the app instead of returning
 * here.
 */
package com.fennolor.jewelleryphotoeditor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The launcher. Holds the ad unit ids that the other screens read, and opens the grid.
 */
public class SplashActivity extends Activity {
    // Google's published sample ad units (banner, interstitial), which serve test ads only.
    public static String bannerAdUnitId = "ca-app-pub-3940256099942544/6300978111";
    public static String interstitialAdUnitId = "ca-app-pub-3940256099942544/1033173712";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(SplashActivity.this, ShowAllImageActivity.class));
        // TestImages.startApp checks for this finish.
        finish();
    }
}
