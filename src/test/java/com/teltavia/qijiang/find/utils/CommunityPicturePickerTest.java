/*
 * Checks the multi-picture picker against a fake media store. setUp creates four empty image files
 * in the cache directory and registers a provider under the "media" authority whose every query
 * returns their paths, so the picker's grid lists exactly these files. openPicker starts
 * MultiImageSelector from a bare FragmentActivity, takes the launched intent and builds the picker
 * from it. The grid and the confirm control are reached by their position in the content layout.
 * Tests tap cells with performItemClick and read the EXTRA_RESULT list from the result intent.
 */
package com.teltavia.qijiang.find.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.GridView;

import com.teltavia.qijiang.AppTestEnv;
import com.teltavia.qijiang.find.controller.activity.MultiImageSelectorActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;

/** Picking the pictures of a post: the screen's limit counts the pictures it already holds. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class CommunityPicturePickerTest {

    /**
     * Gallery order is held.jpg, p1, p2, p3; index 0 is the picture passed as already held.
     */
    private final ArrayList<String> gallery = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        AppTestEnv.start();
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        for (String name : new String[]{"held.jpg", "p1.jpg", "p2.jpg", "p3.jpg"}) {
            File f = new File(dir, name);
            // createNewFile leaves an existing file alone, so a rerun in the same cache directory
            // yields the same paths.
            f.createNewFile();
            gallery.add(f.getAbsolutePath());
        }
        // the phone's gallery as the media store lists it
        ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                // Only the DATA column is offered, holding the absolute path of each gallery file.
                MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
                for (String path : gallery) {
                    cursor.addRow(new Object[]{path});
                }
                return cursor;
            }

            @Override
            public String getType(Uri uri) {
                // The picker only reads the gallery here, so the other provider operations do
                // nothing.
                return null;
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        });
    }

    private MultiImageSelectorActivity openPicker(int count, ArrayList<String> held) throws Exception {
        FragmentActivity post = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MultiImageSelector selector = MultiImageSelector.create();
        // count is the limit on pictures including the held ones, origin lists those held, and
        // 1008 is the request code.
        selector.showCamera(false).count(count).multi().origin(held).start(post, 1008);
        Intent intent = shadowOf(post).getNextStartedActivityForResult().intent;
        // Building the picker from the captured intent gives the test the activity instance to
        // click and inspect.
        return (MultiImageSelectorActivity) Robolectric.buildActivity(MultiImageSelectorActivity.class, intent).setup().get();
    }

    private static GridView grid(Activity picker) {
        ViewGroup content = picker.findViewById(android.R.id.content);
        // The grid is the second child of the content's root layout; a change to that layout order
        // breaks this lookup.
        return (GridView) ((ViewGroup) content.getChildAt(0)).getChildAt(1);
    }

    @Test
    public void onlyTheFreePlacesCanBeFilledAndTheNewPicturesComeBack() throws Exception {
        MultiImageSelectorActivity picker = openPicker(3, new ArrayList<>(Arrays.asList(gallery.get(0))));
        GridView grid = grid(picker);
        // Four gallery files minus the one held leaves three cells.
        assertEquals("the picture held already is not offered again", 3, grid.getAdapter().getCount());
        // Taps all three offered cells, one more than the limit allows.
        for (int i = 0; i < 3; i++) {
            grid.performItemClick(null, i, i);
        }
        ViewGroup content = picker.findViewById(android.R.id.content);
        ((ViewGroup) content.getChildAt(0)).getChildAt(0).performClick();
        ShadowActivity result = shadowOf(picker);
        assertEquals(Activity.RESULT_OK, result.getResultCode());
        // A limit of 3 with 1 held leaves 2 places, so p1 and p2 are taken and the tap on p3 is
        // refused; the held picture is not returned.
        assertEquals("two free places of three", Arrays.asList(gallery.get(1), gallery.get(2)),
                result.getResultIntent().getStringArrayListExtra(MultiImageSelector.EXTRA_RESULT));
    }

    @Test
    public void aSecondTapTakesAPictureBack() throws Exception {
        // A limit of 9 with nothing held keeps the limit from affecting the taps.
        MultiImageSelectorActivity picker = openPicker(9, new ArrayList<String>());
        GridView grid = grid(picker);
        // With nothing held, grid index i is gallery index i.
        grid.performItemClick(null, 0, 0);
        grid.performItemClick(null, 1, 1);
        // Tapping cell 0 again deselects it, leaving only cell 1 chosen.
        grid.performItemClick(null, 0, 0);
        ViewGroup content = picker.findViewById(android.R.id.content);
        ((ViewGroup) content.getChildAt(0)).getChildAt(0).performClick();
        assertEquals(Arrays.asList(gallery.get(1)),
                shadowOf(picker).getResultIntent().getStringArrayListExtra(MultiImageSelector.EXTRA_RESULT));
    }
}
