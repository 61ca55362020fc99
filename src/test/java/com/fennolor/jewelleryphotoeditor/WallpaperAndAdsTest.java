/*
 * Checks the set-wallpaper flow, its permission bookkeeping in SharedPreferences and its failure
 * toast, and that both screens add a banner and show an interstitial only when a network is up;
 * the ad stubs make shown interstitials countable through the log.
 */
package com.fennolor.jewelleryphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class WallpaperAndAdsTest {

    /**
     * The state the slider keeps about SET_WALLPAPER, or null when it has stored none.
     */
    private static String permissionState() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("senddata", Context.MODE_PRIVATE);
        return prefs.getString("PERMISSIONS_NEW", null);
    }

    @Test
    public void firstTapWithPermissionHeldStoresYes() throws Exception {
        TestImages.save("a.png");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.SET_WALLPAPER);
        ScreenSlideImageActivity slider = TestImages.openFromGrid(0);

        slider.findViewById(R.id.lnl_screen).performClick();
        assertEquals("YES", permissionState());
        // With the permission already held, no request is made at all.
        assertNull(shadowOf(slider).getLastRequestedPermission());
    }

    @Test
    public void grantThenTapOkSetsWallpaperAndAFileThatDoesNotDecodeFails() throws Exception {
        File file = TestImages.save("a.png").get(0);
        ScreenSlideImageActivity slider = TestImages.openFromGrid(0);

        slider.findViewById(R.id.lnl_screen).performClick();
        // Without it, the tap stores NO and asks Android for SET_WALLPAPER.
        assertEquals("NO", permissionState());
        ShadowActivity.PermissionsRequest request = shadowOf(slider).getLastRequestedPermission();
        assertEquals(Manifest.permission.SET_WALLPAPER, request.requestedPermissions[0]);

        // Grants in the shadow first, so a later permission check agrees with the result passed
        // in.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.SET_WALLPAPER);
        slider.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals("YES", permissionState());

        // Now held, so the tap leads to a confirm dialog.
        slider.findViewById(R.id.lnl_screen).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the OK posted before the toast and the wallpaper are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Wallpaper Set Successfully!!", ShadowToast.getTextOfLatestToast());
        // Robolectric's WallpaperManager shadow records the bitmap set for the system screen.
        assertNotNull(shadowOf(WallpaperManager.getInstance(slider)).getBitmap(WallpaperManager.FLAG_SYSTEM));

        // Makes Robolectric's bitmap decoding return null for bytes that are not an image, so the
        // failure path runs.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        Files.write(file.toPath(), "not an image".getBytes());
        slider.findViewById(R.id.lnl_screen).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Setting WallPaper Failed!!", ShadowToast.getTextOfLatestToast());
    }

    private static int interstitialsShown() {
        // Counts the stub InterstitialAd's show() log lines; ShadowLog keeps them for the whole
        // test.
        return ShadowLog.getLogsForTag("InterstitialAd").size();
    }

    @Test
    public void withNetworkEachScreenHasBannerAndShowsInterstitial() throws Exception {
        TestImages.save("a.png");
        // Built directly, without the launcher, since only the ads are checked.
        ShowAllImageActivity grid = Robolectric.buildActivity(ShowAllImageActivity.class).setup().get();
        assertTrue(((ViewGroup) grid.findViewById(R.id.r_layout2)).getChildAt(0) instanceof AdView);
        // The grid shows its interstitial once during setup.
        assertEquals(1, interstitialsShown());

        ScreenSlideImageActivity slider = TestImages.openFromGrid(0);
        assertTrue(((ViewGroup) slider.findViewById(R.id.r_layout1)).getChildAt(0) instanceof AdView);
        // The stub loads at once, so the slider's ad is ready without any waiting.
        assertTrue(slider.mInterstitialAd.isLoaded());
        // Two in total, since the grid's show stays in the log.
        assertEquals(2, interstitialsShown());
    }

    @Test
    public void withoutNetworkNoAds() throws Exception {
        TestImages.save("a.png");
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network makes PhotoEditorApplication.isNetworkAvailable false for both
        // screens.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        ShowAllImageActivity grid = Robolectric.buildActivity(ShowAllImageActivity.class).setup().get();
        ScreenSlideImageActivity slider = TestImages.openFromGrid(0);
        assertEquals(0, ((ViewGroup) grid.findViewById(R.id.r_layout2)).getChildCount());
        assertEquals(0, ((ViewGroup) slider.findViewById(R.id.r_layout1)).getChildCount());
        // The interstitial is never created, not just left unloaded.
        assertNull(slider.mInterstitialAd);
        assertEquals(0, interstitialsShown());
    }
}
