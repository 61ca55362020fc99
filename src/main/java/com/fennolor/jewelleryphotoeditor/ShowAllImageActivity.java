/*
 * Grid of the same folder's files, loaded in the same order as the slide screen, so a grid
 * position maps to the same index there. Tapping a cell opens ScreenSlideImageActivity at that
 * position and finishes the grid, and the slide screen starts the grid again on back. An
 * interstitial that shows itself as soon as it loads is requested on create and again on back. A
 * banner is added on create, and each ad is requested only while a network is available.
 */
package com.fennolor.jewelleryphotoeditor;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennolor.jewelleryphotoeditor.app.PhotoEditorApplication;
import com.fennolor.jewelleryphotoeditor.model.ImageShow;
import com.fennolor.jewelleryphotoeditor.model.ListImageShowAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShowAllImageActivity extends AppCompatActivity {
    private GridView lv_imageShow;
    /**
     * Null when the folder cannot be listed; it is passed to the adapter as is.
     */
    private List<ImageShow> listImage;
    private ListImageShowAdapter adapter;
    private Intent intent;
    Toolbar toolbar;
    AdView mAdView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_listimage_show);
        // Lets this thread do disk reads without StrictMode penalties; getUI lists the folder on
        // the main thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        setToolbar();
        getUI();
        // Unlike the slide screen, the interstitial is a final local that the anonymous listener
        // captures, and show is called without an isLoaded check.
        if (PhotoEditorApplication.isNetworkAvailable(getApplication())) {
            final InterstitialAd interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(SplashActivity.interstitialAdUnitId);
            AdRequest adRequestInter = new AdRequest.Builder().build();
            interstitialAd.setAdListener(new AdListener() {
                public void onAdLoaded() {
                    interstitialAd.show();
                }
            });
            interstitialAd.loadAd(adRequestInter);
        }
        if(PhotoEditorApplication.isNetworkAvailable(getApplication())){
            // The banner fills r_layout2, with the same ad unit and test device as the slide
            // screen.
            LinearLayout  adContainer=findViewById(R.id.r_layout2);
            AdView adView = new AdView(this);
            adView.setAdSize(AdSize.SMART_BANNER);
            adView.setAdUnitId(SplashActivity.bannerAdUnitId);
            AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
            adRequestBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
            adView.loadAd(adRequestBuilder.build());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            adContainer.addView(adView,params);
        }
    }

    /**
     * Loads the file list, binds it to the grid and opens the slide screen when a cell is tapped.
     */
    private void getUI() {
        lv_imageShow = findViewById(R.id.lv_imageShow);
        listImage = loadfileSD();
        adapter = new ListImageShowAdapter(ShowAllImageActivity.this, listImage);
        lv_imageShow.setAdapter(adapter);
        lv_imageShow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ShowAllImageActivity.this, ScreenSlideImageActivity.class);
                intent.putExtra("fromShowAllImage", true);
                // The slide screen uses this grid index as its listImage index, clamped to the
                // list size there.
                intent.putExtra("positionAllImage", position);
                startActivity(intent);
                // Finishing here leaves it to the slide screen's back handler to reopen the grid.
                finish();
            }
        });
    }

    private void setToolbar() {
        toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            // The empty title leaves tvHeader's "My Creations" as the only visible heading.
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            ((TextView) toolbar.findViewById(R.id.tvHeader)).setText("My Creations");
            toolbar.setNavigationIcon(R.drawable.ic_back);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    /**
     * Same listing as ScreenSlideImageActivity.loadfileSD: the reverse of listFiles order, and
     * null when listing fails.
     */
    public List<ImageShow> loadfileSD() {
        List<ImageShow> arrfile = new ArrayList<ImageShow>();

        // get path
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

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // True marks the home item as handled; other items defer to super.
        boolean retValue = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                finish();
                break;
            default:
                retValue = super.onOptionsItemSelected(item);
        }
        return retValue;
    }
    @Override
    public void onBackPressed() {
        // A fresh interstitial is requested on each back press, and the activity closes in the
        // same call.
        if (PhotoEditorApplication.isNetworkAvailable(getApplication())) {
            final InterstitialAd interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(SplashActivity.interstitialAdUnitId);
            AdRequest adRequestInter = new AdRequest.Builder().build();
            interstitialAd.setAdListener(new AdListener() {
                public void onAdLoaded() {
                    interstitialAd.show();
                }
            });
            interstitialAd.loadAd(adRequestInter);
        }
        super.onBackPressed();
        finish();
    }
}
