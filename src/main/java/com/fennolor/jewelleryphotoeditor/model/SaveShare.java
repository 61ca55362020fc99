/*
 * Stores one image path in private SharedPreferences and maps it back to an index of
 * ScreenSlideImageActivity.listImage; the slider's delete moves the stored path to the first
 * listed image when the stored one is removed.
 */
package com.fennolor.jewelleryphotoeditor.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.fennolor.jewelleryphotoeditor.ScreenSlideImageActivity;

import java.util.List;

/**
 * Keeps the path of the image that the slider opens at when it is started without the grid's
 * extras, such as just after a photo is saved.
 */
public class SaveShare {
    private static final String PREFS_NAME = "saveshare";
    private static final String KEY_PATH = "path";

    public static void addPath(Context context, String path) {
        // commit writes before returning, so a screen started next reads the new path.
        prefs(context).edit().putString(KEY_PATH, path).commit();
    }

    public static String getPath(Context context) {
        return prefs(context).getString(KEY_PATH, "");
    }

    /**
     * The stored path's index in ScreenSlideImageActivity.listImage, or 0 when it is not listed.
     */
    public static int getPositionImageSelected(Context context) {
        String path = getPath(context);
        List<ImageShow> listImage = ScreenSlideImageActivity.listImage;
        // listImage must already be filled; a null list throws here.
        for (int i = 0; i < listImage.size(); i++) {
            // Case is ignored, and the first match wins.
            if (listImage.get(i).getPathImage().equalsIgnoreCase(path)) {
                return i;
            }
        }
        return 0;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
