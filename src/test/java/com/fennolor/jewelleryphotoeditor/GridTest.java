/*
 * Drives the grid through the launcher under Robolectric: its listing of the app folder, its empty
 * state, its two ways to close, and a tap that hands off to the slider and back.
 */
package com.fennolor.jewelleryphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.fennolor.jewelleryphotoeditor.model.ImageShow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GridTest {

    @Test
    public void launcherOpensGridOfFolderNewestFirst() throws Exception {
        List<File> files = TestImages.save("a.png", "b.png", "c.png");
        ShowAllImageActivity grid = TestImages.startApp();

        assertEquals("My Creations", ((TextView) grid.findViewById(R.id.tvHeader)).getText().toString());
        ListAdapter adapter = ((GridView) grid.findViewById(R.id.lv_imageShow)).getAdapter();
        assertEquals(3, adapter.getCount());
        for (int i = 0; i < files.size(); i++) {
            // Item i of the adapter must be the i-th file, so this checks the order and not only
            // the count.
            assertEquals(files.get(i).getPath(), ((ImageShow) adapter.getItem(i)).getPathImage());
        }
    }

    @Test
    public void missingFolderIsAnEmptyGrid() throws Exception {
        // Each test starts on fresh storage, so the folder has not been made yet.
        assertFalse(TestImages.folder().exists());
        ShowAllImageActivity grid = TestImages.startApp();
        assertEquals(0, ((GridView) grid.findViewById(R.id.lv_imageShow)).getAdapter().getCount());
    }

    @Test
    public void toolbarBackAndBackKeyCloseGrid() throws Exception {
        ShowAllImageActivity grid = TestImages.startApp();
        Toolbar toolbar = grid.findViewById(R.id.toolbar);
        // The toolbar's navigation icon is its ImageButton child; clicking it must finish the
        // grid.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(grid.isFinishing());

        // A second grid, since the first is already finishing.
        ShowAllImageActivity other = TestImages.startApp();
        other.onBackPressed();
        assertTrue(other.isFinishing());
    }

    @Test
    public void tapOpensSliderAtImageAndBackOpensNewGrid() throws Exception {
        TestImages.save("a.png", "b.png", "c.png");
        ShowAllImageActivity grid = TestImages.startApp();
        GridView gridView = grid.findViewById(R.id.lv_imageShow);
        // Position 1 is the second cell, so the slider opens on the second of three images and its
        // counter reads 2/3.
        gridView.performItemClick(null, 1, 1);

        Intent intent = shadowOf(grid).getNextStartedActivity();
        // The grid finishes when it opens the slider, which is why Back from the slider starts a
        // fresh grid rather than returning to this one.
        assertTrue(grid.isFinishing());
        ScreenSlideImageActivity slider = Robolectric.buildActivity(ScreenSlideImageActivity.class, intent)
                .setup().get();
        assertEquals("2/3", ((TextView) slider.findViewById(R.id.tv_number_image)).getText().toString());

        slider.onBackPressed();
        assertTrue(slider.isFinishing());
        assertEquals(ShowAllImageActivity.class.getName(),
                shadowOf(slider).getNextStartedActivity().getComponent().getClassName());
    }
}
