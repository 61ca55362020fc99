/*
 * A static network check that needs only a Context; the class keeps no state of its own.
 */
package com.fennolor.jewelleryphotoeditor.app;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class PhotoEditorApplication extends Application {

    /**
     * True when the ConnectivityManager has a connected network. The screens load ads only then.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        // No active network gives null, which is how WallpaperAndAdsTest turns ads off; a network
        // that is still connecting also counts as unavailable.
        return networkInfo != null && networkInfo.isConnected();
    }
}
