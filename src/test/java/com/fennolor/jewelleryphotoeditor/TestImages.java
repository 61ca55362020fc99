/*
 * Shared setup for the Robolectric tests: save writes tiny PNGs into the folder the grid lists,
 * startApp follows the real launcher, and openFromGrid builds the slider as a grid tap would; all
 * three use the storage and app that Robolectric gives the current test.
 */
package com.fennolor.jewelleryphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

/** Real PNG files in the app's folder, and the screens opened on them. */
class TestImages {

    /** Starts the manifest's launcher and follows it to the screen that it opens. */
    static ShowAllImageActivity startApp() throws ClassNotFoundException {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class comes from the manifest's launcher entry, so changing the launcher changes
        // what every test starts from.
        Activity launcher = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertTrue(launcher.isFinishing());
        // The launcher must finish and forward to the grid; any other target fails here.
        assertEquals(ShowAllImageActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(ShowAllImageActivity.class, next).setup().get();
    }

    static File folder() {
        // External storage plus the app_name string: the folder that the grid lists.
        return new File(Environment.getExternalStorageDirectory(),
                RuntimeEnvironment.getApplication().getString(R.string.app_name));
    }

    /** Saves the named images and returns the folder's files newest first, as the app lists them. */
    static List<File> save(String... names) throws IOException {
        folder().mkdirs();
        for (String name : names) {
            // A 4×3 black RGB image: small, but a valid PNG that BitmapFactory decodes.
            ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", new File(folder(), name));
        }
        List<File> files = new ArrayList<>(Arrays.asList(folder().listFiles()));
        Collections.reverse(files);
        return files;
    }

    static ScreenSlideImageActivity openFromGrid(int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScreenSlideImageActivity.class)
                .putExtra("fromShowAllImage", true).putExtra("positionAllImage", position);
        return Robolectric.buildActivity(ScreenSlideImageActivity.class, intent).setup().get();
    }
}
