/*
 * Prints the header text, then every listed path in grid order, then the count, so the grid's
 * contents can be read from the console; without -Dstorage it lists Robolectric's own external
 * storage.
 */
package com.fennolor.jewelleryphotoeditor;

import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.fennolor.jewelleryphotoeditor.model.ImageShow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.nio.file.Paths;

/**
 * The README's start, not a test (surefire runs it only by name): starts the app under
 * Robolectric, follows its launcher to the grid and prints what the grid shows. -Dstorage
 * names the external storage, whose app_name folder the grid lists.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        String storage = System.getProperty("storage");
        if (storage != null) {
            // Made absolute so that a relative -Dstorage resolves against the working directory
            // before Robolectric takes it.
            ShadowEnvironment.setExternalStorageDirectory(Paths.get(storage).toAbsolutePath());
        }
        // Goes through the launcher, as a user's start does, rather than building the grid
        // directly.
        ShowAllImageActivity grid = TestImages.startApp();
        System.out.println(((TextView) grid.findViewById(R.id.tvHeader)).getText());
        ListAdapter images = ((GridView) grid.findViewById(R.id.lv_imageShow)).getAdapter();
        for (int i = 0; i < images.getCount(); i++) {
            System.out.println(((ImageShow) images.getItem(i)).getPathImage());
        }
        System.out.println(images.getCount() + " images");
    }
}
