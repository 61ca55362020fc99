/*
 * Full-screen pager over the image files in the app's folder on external storage, where the user
 * can swipe, share, delete or set an image as wallpaper. onCreate loads the list into the static
 * listImage, picks a start index from the grid's intent extras or from SaveShare, and wires the
 * pager. onPageSelected then keeps positionImageSelected and imageShowing on the visible page, and
 * the share, wallpaper and delete buttons all act on imageShowing. Deleting edits listImage in
 * place and rebuilds the pager adapter. Wallpaper setting is gated by a stored "PERMISSIONS_NEW"
 * flag that requestWallpaperPermission writes, and back returns to the grid only when the screen
 * was opened from it.
 */
package com.fennolor.jewelleryphotoeditor;

import android.Manifest;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fennolor.jewelleryphotoeditor.app.PhotoEditorApplication;
import com.fennolor.jewelleryphotoeditor.model.DepthPageTransformer;
import com.fennolor.jewelleryphotoeditor.model.FragmentSlideImageAdapter;
import com.fennolor.jewelleryphotoeditor.model.ImageShow;
import com.fennolor.jewelleryphotoeditor.model.SaveShare;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import easypermissions.AfterPermissionGranted;
import easypermissions.EasyPermissions;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ScreenSlideImageActivity extends FragmentActivity {
    private LinearLayout lnl_delete, lnl_wallpapger, lnl_share;
    private TextView tv_number_image, tv_share, tv_wallpager, tv_delete;
    private Typeface typeFont;
    /**
     * Preference file "senddata", opened in getUI; the wallpaper button reads its permission flag.
     */
    SharedPreferences prefsendData;
    private static final int NUM_PAGES = 5;
    private static final int RC_WRITE = 125;
    /**
     * The pager widget, which handles animation and allows swiping horizontally between images.
     */
    private ViewPager mPager;

    /**
     * The pager adapter, which provides the pages to the view pager widget.
     */
    private PagerAdapter mPagerAdapter;
    /**
     * Public and static, reloaded on each onCreate and shrunk in place by deleteImage;
     * positionImageSelected and imageShowing index into it.
     */
    public static List<ImageShow> listImage;
    /**
     * Image on the visible page; set in getUI, onPageSelected and after a delete, and read by the
     * share, wallpaper and delete actions.
     */
    private ImageShow imageShowing;
    private int positionImageSelected = 0;
    /**
     * True unless the intent came from the grid; onBackPressed uses it to choose where back goes.
     */
    private boolean isFromCamera;
    private Intent intent;
    AdView mAdView;
    /**
     * Stays null when no network is available at onCreate.
     */
    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen_slide);

        // Lets this thread do disk reads and other work without StrictMode penalties; loadfileSD
        // runs right after on the main thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        // The result is null when listFiles fails.
        listImage = loadfileSD();
        // With no image to show, the screen closes instead of opening on an empty list.
        if (listImage == null || listImage.isEmpty()) {
            finish();
            return;
        }
        // Instantiate a ViewPager and a PagerAdapter.
        mPager = findViewById(R.id.pager);
        mPagerAdapter = new FragmentSlideImageAdapter(
                getSupportFragmentManager());
        mPager.setAdapter(mPagerAdapter);
        intent = getIntent();
        isFromCamera = true;
        // Default start index is the one SaveShare stored; the grid's extra overrides it below.
        positionImageSelected = SaveShare.getPositionImageSelected(ScreenSlideImageActivity.this);
        // The grid sets "fromShowAllImage" and "positionAllImage" when a cell is tapped, so only
        // that path clears isFromCamera.
        if (intent.getBooleanExtra("fromShowAllImage", false)) {
            isFromCamera = false;
            positionImageSelected = intent.getIntExtra("positionAllImage", 0);
        }
        // A grid position past the current list, whose files changed meanwhile, opens the last
        // image.
        positionImageSelected = Math.min(positionImageSelected, listImage.size() - 1);
        mPager.setCurrentItem(positionImageSelected);
        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeping the index and imageShowing in step with the page lets the buttons act on
                // the visible image; index 1 of 5 shows "2/5".
                positionImageSelected = position;
                imageShowing = listImage.get(positionImageSelected);
                tv_number_image.setText((positionImageSelected + 1) + "/" + listImage.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The first argument reverses drawing order while DepthPageTransformer animates the pages.
        mPager.setPageTransformer(true, new DepthPageTransformer());
        // getUI reads positionImageSelected, so it runs only after the start index is settled and
        // clamped.
        getUI();

        // A new interstitial is requested on each onCreate and shown as soon as it loads. It is
        // kept in mInterstitialAd, where its InterstitialShowListener reaches it.
        if (PhotoEditorApplication.isNetworkAvailable(getApplication())) {
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(SplashActivity.interstitialAdUnitId);
            AdRequest adRequestInter = new AdRequest.Builder().build();
            mInterstitialAd.setAdListener(new InterstitialShowListener(this));
            mInterstitialAd.loadAd(adRequestInter);
        }
        if(PhotoEditorApplication.isNetworkAvailable(getApplication())){
            // The banner fills r_layout1.
            LinearLayout  adContainer=findViewById(R.id.r_layout1);
            AdView adView = new AdView(this);
            adView.setAdSize(AdSize.SMART_BANNER);
            adView.setAdUnitId(SplashActivity.bannerAdUnitId);
            AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
            // Registers one device ID as a test device for this banner request.
            adRequestBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
            adView.loadAd(adRequestBuilder.build());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            adContainer.addView(adView,params);
        }
    }

    /**
     * Finds the bottom bar views, applies the asset font, sets imageShowing and the counter for
     * the start index, then binds the three buttons.
     */
    private void getUI() {
        // "PERMISSIONS_NEW" holds "YES" or "NO" as written by requestWallpaperPermission, and is
        // absent before the first wallpaper tap.
        prefsendData = getApplicationContext().getSharedPreferences("senddata", Context.MODE_PRIVATE);
        lnl_delete = findViewById(R.id.lnl_delete);
        lnl_wallpapger = findViewById(R.id.lnl_screen);
        lnl_share = findViewById(R.id.lnl_share);
        tv_number_image = findViewById(R.id.tv_number_image);
        tv_share = findViewById(R.id.tv_share);
        tv_wallpager = findViewById(R.id.tv_wallpager);
        tv_delete = findViewById(R.id.tv_delete);
        typeFont = Typeface.createFromAsset(getAssets(), "font1.ttf");
        imageShowing = listImage.get(positionImageSelected);
        tv_number_image.setTypeface(typeFont);
        tv_share.setTypeface(typeFont);
        tv_wallpager.setTypeface(typeFont);
        tv_delete.setTypeface(typeFont);
        // The counter is 1-based: index 0 of 3 reads "1/3".
        tv_number_image.setText(positionImageSelected + 1 + "/" + listImage.size());
        lnl_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteImage();
            }
        });
        lnl_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareImageFunction(
                        imageShowing.getPathImage(),
                        ScreenSlideImageActivity.this);
            }
        });
        lnl_wallpapger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Set the wallpaper only once the permission state has been stored as granted
                if (!(prefsendData.getString("PERMISSIONS_NEW", "").equalsIgnoreCase("NO")) && !(prefsendData.getString("PERMISSIONS_NEW", "").equalsIgnoreCase("")) && !(prefsendData.getString("PERMISSIONS_NEW", "").isEmpty())) {
                    setWallPager();
                } else {
                    // The first tap and any tap after "NO" land here; this tap never opens the
                    // wallpaper dialog, a later one does once "YES" is stored.
                    requestWallpaperPermission();
                }
            }
        });
    }
    @AfterPermissionGranted(RC_WRITE)
    public void requestWallpaperPermission() {
        String[] perms = {Manifest.permission.SET_WALLPAPER};
        if (EasyPermissions.hasPermissions(this, perms)) {
            SharedPreferences.Editor editor = prefsendData.edit();
            editor.putString("PERMISSIONS_NEW", "YES");
            // commit writes synchronously, so the flag is in place before the next tap reads it.
            editor.commit();
        } else {
            EasyPermissions.requestPermissions(this, "This app needs Set Wallpaper Permission.",
                    RC_WRITE, perms);
            SharedPreferences.Editor editor = prefsendData.edit();
            editor.putString("PERMISSIONS_NEW", "NO");
            editor.commit();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which matches it to RC_WRITE and re-runs the
        // annotated method when the permission is granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Asks for confirmation; OK decodes imageShowing's file and sets it as the system wallpaper,
     * the other button only closes the dialog.
     */
    private void setWallPager() {
        AlertDialog alertDialog = new AlertDialog.Builder(
                ScreenSlideImageActivity.this)
                .setTitle(getResources().getString(R.string.app_name))
                .setMessage(getResources().getString(R.string.setWallpager))
                .setPositiveButton(
                        getResources().getString(R.string.ok_delete),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                WallpaperManager myWallpaperManager = WallpaperManager
                                        .getInstance(ScreenSlideImageActivity.this);
                                try {
                                    // The decode runs on the main thread, which the thread policy
                                    // set in onCreate permits. A file that does not decode, or an
                                    // IOException from setBitmap, shows the failure toast.
                                    Bitmap bitmap = BitmapFactory.decodeFile(imageShowing
                                            .getPathImage());
                                    if (bitmap == null) {
                                        throw new IOException("Cannot decode " + imageShowing.getPathImage());
                                    }
                                    myWallpaperManager.setBitmap(bitmap);
                                    Toast.makeText(ScreenSlideImageActivity.this,
                                            "Wallpaper Set Successfully!!",
                                            Toast.LENGTH_SHORT).show();
                                } catch (IOException e) {
                                    Toast.makeText(ScreenSlideImageActivity.this,
                                            "Setting WallPaper Failed!!",
                                            Toast.LENGTH_SHORT).show();
                                }
                            }
                        })
                .setNegativeButton(getResources().getString(R.string.no_delete),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                            }
                        }).create();
        alertDialog.show();
    }

    /**
     * After confirmation, deletes imageShowing's file, removes it from listImage, then refreshes
     * the pager, the counter and the path SaveShare stored.
     */
    private void deleteImage() {
        AlertDialog alertDialog = new AlertDialog.Builder(
                ScreenSlideImageActivity.this)
                .setTitle(getResources().getString(R.string.app_name))
                .setMessage(getResources().getString(R.string.note_delete))
                .setPositiveButton(
                        getResources().getString(R.string.ok_delete),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                try {
                                    File file = new File(imageShowing.getPathImage());
                                    file.delete();
                                    Toast.makeText(ScreenSlideImageActivity.this, "Delete completed", Toast.LENGTH_SHORT).show();
                                    dialog.dismiss();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Outside the try, so the entry leaves the list even when the file
                                // step threw.
                                listImage.remove(imageShowing);
                                Log.d("checkPage", "size: " + listImage.size());
                                // With no images left, the stored path is cleared and the pager
                                // gets a fresh, empty adapter, so the deleted page goes.
                                if (listImage.size() == 0) {
                                    Toast.makeText(
                                            ScreenSlideImageActivity.this,
                                            "No picture",
                                            Toast.LENGTH_SHORT).show();
                                    SaveShare.addPath(ScreenSlideImageActivity.this, "");
                                    mPagerAdapter = new FragmentSlideImageAdapter(
                                            getSupportFragmentManager());
                                    mPager.setAdapter(mPagerAdapter);
                                } else {
                                    // imageShowing still holds the deleted image here, so this
                                    // compares the deleted path with the stored one and, on a
                                    // match, stores the first remaining image's path in its place.
                                    if (imageShowing.getPathImage()
                                            .equalsIgnoreCase(
                                                    SaveShare.getPath(ScreenSlideImageActivity.this))) {
                                        SaveShare.addPath(
                                                ScreenSlideImageActivity.this,
                                                listImage.get(0).getPathImage());
                                    }
                                    // The index is kept, so the image that slid into the deleted
                                    // slot is shown. Deleting index 1 of 5 shows the old third
                                    // image as "2/4"; deleting the last shows the one before it.
                                    positionImageSelected = Math.min(positionImageSelected, listImage.size() - 1);
                                    // imageShowing must be moved off the deleted image before any
                                    // button uses it again.
                                    imageShowing = listImage.get(positionImageSelected);
                                    tv_number_image.setText((positionImageSelected + 1)
                                            + "/" + listImage.size());
                                    mPagerAdapter = new FragmentSlideImageAdapter(
                                            getSupportFragmentManager());
                                    mPager.setAdapter(mPagerAdapter);
                                    // The kept index is applied again to the new adapter built
                                    // over the shortened list.
                                    mPager.setCurrentItem(positionImageSelected);
                                }
                            }
                        })
                .setNegativeButton(getResources().getString(R.string.no_delete),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                            }
                        }).create();
        alertDialog.show();
    }

    @Override
    public void onBackPressed() {
        // Opening from the grid finished the grid, so back starts it again before closing; from
        // elsewhere back only closes.
        if (isFromCamera) {
            finish();
        } else {
            startActivity(new Intent(ScreenSlideImageActivity.this,
                    ShowAllImageActivity.class));
            finish();
        }
    }

    /**
     * Lists the folder named after app_name at the external storage root. Each entry is inserted
     * at index 0, so the list reverses the array from listFiles: [a, b, c] gives [c, b, a].
     * Returns null, not an empty list, when listFiles fails, for example when the folder is
     * missing, while an empty folder gives an empty list. Every entry is included, whatever its
     * type.
     */
    public List<ImageShow> loadfileSD() {
        List<ImageShow> arrfile = new ArrayList<ImageShow>();
        String path = Environment.getExternalStorageDirectory().toString()
                + "/" + getResources().getString(R.string.app_name);

        File directory = new File(path);
        // get all the files from a directory
        File[] fileList = directory.listFiles();
        if (fileList == null) {
            arrfile = null;
        } else {
            for (int i = 0; i < fileList.length; i++) {
                arrfile.add(0,
                        new ImageShow(fileList[i].getPath(), fileList[i]
                                .getName()));

            }
        }
        return arrfile;
    }

    public static void shareImageFunction(String content, Context context) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("image/*");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "My picture");
        sharingIntent.putExtra(Intent.EXTRA_STREAM,
                Uri.fromFile(new File(content)));
        context.startActivity(Intent.createChooser(sharingIntent,
                "Share to..."));
    }
}
