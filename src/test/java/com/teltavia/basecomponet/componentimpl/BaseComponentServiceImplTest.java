/*
 * Checks the photo picker flow started through PictureUtils.selectPhoto. A ContentProvider
 * registered under the media authority answers the album query with one image backed by an empty
 * cache file. The picker is built from the started intent and shows nothing at first. The
 * permission screen it starts is built, the requested permissions are granted and the result is
 * delivered. After idling, the picker's grid shows the single photo.
 */
package com.teltavia.basecomponet.componentimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.widget.GridView;

import com.alrilia.easyphotos.ui.EasyPhotosActivity;
import com.teltavia.basecomponet.permission.PicUtilsCallBack;
import com.teltavia.basecomponet.permission.PictureUtils;
import com.teltavia.videocomponet.VideoShareTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseComponentServiceImplTest {

    /**
     * Reaches the picker's grid as the second child of the content view's first child. This
     * depends on the picker layout's view order, and the cast fails if that order changes.
     */
    private static GridView grid(Activity activity) {
        return (GridView) ((android.view.ViewGroup) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
    }

    /** The photo picker reads the album only once the storage permission it asks for through the base component is granted. */
    @Test
    public void thePickerReadsTheAlbumOnceStorageIsGranted() throws Exception {
        Application app = VideoShareTestSupport.start("base");
        // The file only needs to exist so the returned path points at a real file.
        File photo = new File(app.getCacheDir(), "p1.jpg");
        photo.createNewFile();
        // Registering under the media authority makes MediaStore queries from the picker reach
        // this provider.
        ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                // The cursor takes the caller's projection as its columns. The row's eight values
                // must match that column count, or MatrixCursor.addRow throws. Only image URIs get
                // the row; video queries get an empty cursor.
                MatrixCursor cursor = new MatrixCursor(projection);
                if (uri.toString().contains("images")) {
                    cursor.addRow(new Object[]{1L, photo.getPath(), "p1.jpg", 1L, "image/jpeg", 1L, 10, 10});
                }
                return cursor;
            }

            @Override
            public String getType(Uri uri) {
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
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The callback is left empty because the test reads the picker's grid, not the chosen
        // path.
        PictureUtils.INSTANCE.selectPhoto(new PicUtilsCallBack() {
            @Override
            public void takePhotoCallBack(String picturePath) {
            }
        });
        Intent open = shadowOf(screen).getNextStartedActivity();
        // resolveActivity returning non-null shows the picker intent resolves through the
        // manifest.
        assertNotNull("the manifest declares the album", screen.getPackageManager().resolveActivity(open, 0));
        Activity picker = Robolectric.buildActivity(EasyPhotosActivity.class, open).setup().get();
        VideoShareTestSupport.idle();
        // Before storage is granted the album has not been read, so the grid is empty.
        assertEquals(0, grid(picker).getAdapter().getCount());

        // the permission screen asks; the user allows
        Intent ask = shadowOf(app).getNextStartedActivity();
        Activity asking = Robolectric.buildActivity(Class.forName(ask.getComponent().getClassName()).asSubclass(Activity.class), ask).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(asking).getLastRequestedPermission();
        // The permissions are granted in the shadow first, so later permission checks pass. Then
        // the result is delivered with PERMISSION_GRANTED for each requested permission.
        shadowOf(app).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        asking.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        VideoShareTestSupport.idle();
        // After idling, the grid holds the one image row from the provider.
        assertEquals(1, grid(picker).getAdapter().getCount());
    }
}
