/*
 * Exercises the slider: the counter and the shared file follow swipes, delete removes the shown
 * file until none is left, start-up clamps its position or falls back on SaveShare's path, and
 * cancel leaves everything alone.
 */
package com.fennolor.jewelleryphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.fennolor.jewelleryphotoeditor.model.SaveShare;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SlideTest {

    /**
     * The counter text: the current position plus one, over the list size.
     */
    private static String counter(ScreenSlideImageActivity slider) {
        return ((TextView) slider.findViewById(R.id.tv_number_image)).getText().toString();
    }

    /**
     * Opens the delete dialog, presses the given button, then idles the main looper so that work
     * the click posted has run before the asserts.
     */
    private static void delete(ScreenSlideImageActivity slider, int button) {
        slider.findViewById(R.id.lnl_delete).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void swipeMovesCounterAndSharedImage() throws Exception {
        List<File> files = TestImages.save("a.png", "b.png", "c.png");
        // Position 0 shows the first listed file.
        ScreenSlideImageActivity slider = TestImages.openFromGrid(0);
        assertEquals("1/3", counter(slider));

        ((ViewPager) slider.findViewById(R.id.pager)).setCurrentItem(2);
        assertEquals("3/3", counter(slider));
        slider.findViewById(R.id.lnl_share).performClick();

        // Share starts a chooser that wraps an ACTION_SEND of the shown file's Uri.
        Intent chooser = shadowOf(slider).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());
        assertEquals(Uri.fromFile(files.get(2)), share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void deleteOkRemovesShownImageUntilNoneLeft() throws Exception {
        List<File> files = TestImages.save("a.png", "b.png", "c.png");
        // The saved path points at the first file, so deleting every file must also clear it.
        SaveShare.addPath(RuntimeEnvironment.getApplication(), files.get(0).getPath());
        ScreenSlideImageActivity slider = TestImages.openFromGrid(2);

        delete(slider, DialogInterface.BUTTON_POSITIVE);
        assertFalse(files.get(2).exists());
        assertEquals("Delete completed", ShadowToast.getTextOfLatestToast());
        assertEquals(2, ScreenSlideImageActivity.listImage.size());
        // Three minus one leaves two, and the pager now sits on the new last image.
        assertEquals("2/2", counter(slider));

        // The last image was deleted, so the one before it is now shown and acted on.
        delete(slider, DialogInterface.BUTTON_POSITIVE);
        assertFalse(files.get(1).exists());
        assertEquals("1/1", counter(slider));

        delete(slider, DialogInterface.BUTTON_POSITIVE);
        assertFalse(files.get(0).exists());
        // Deleting the last image shows a notice instead of Delete completed and leaves the pager
        // with no pages.
        assertTrue(ShadowToast.showedToast("No picture"));
        assertEquals("", SaveShare.getPath(slider));
        assertEquals(0, ((ViewPager) slider.findViewById(R.id.pager)).getChildCount());
    }

    @Test
    public void openWithNoImageClosesAndPositionPastListOpensLast() throws Exception {
        // No folder at all, then an empty one: both make the slider finish at start.
        assertTrue(TestImages.openFromGrid(0).isFinishing());
        TestImages.folder().mkdirs();
        assertTrue(TestImages.openFromGrid(0).isFinishing());

        TestImages.save("a.png", "b.png");
        // Position 5 is past a two-image list, so the slider opens on the last image.
        assertEquals("2/2", counter(TestImages.openFromGrid(5)));
    }

    @Test
    public void deleteCancelKeepsImage() throws Exception {
        List<File> files = TestImages.save("a.png", "b.png");
        ScreenSlideImageActivity slider = TestImages.openFromGrid(1);

        delete(slider, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(files.get(1).exists());
        assertEquals(2, ScreenSlideImageActivity.listImage.size());
        // Cancel shows no toast and deletes nothing.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void startWithoutExtrasOpensSavedPathAndDeletingItMovesPathToNewest() throws Exception {
        List<File> files = TestImages.save("a.png", "b.png", "c.png");
        SaveShare.addPath(RuntimeEnvironment.getApplication(), files.get(1).getPath());
        // Built without extras, the slider opens at SaveShare's path, here the second of three.
        ScreenSlideImageActivity slider = Robolectric.buildActivity(ScreenSlideImageActivity.class)
                .setup().get();
        assertEquals("2/3", counter(slider));

        delete(slider, DialogInterface.BUTTON_POSITIVE);
        assertFalse(files.get(1).exists());
        // After its image is deleted, the saved path moves to the first listed file.
        assertEquals(files.get(0).getPath(), SaveShare.getPath(slider));

        slider.onBackPressed();
        assertTrue(slider.isFinishing());
        // Without the grid's extras, Back only finishes and starts no new grid, unlike a start
        // from the grid.
        assertNull(shadowOf(slider).getNextStartedActivity());
    }
}
