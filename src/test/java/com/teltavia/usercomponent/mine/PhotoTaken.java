/*
 * Shared by the form tests that need an image. grantPermissions is called in setUp, and into is
 * called right after the test clicks a view that opens the album. into builds that album from the
 * host's last started intent and taps its first grid cell to start the camera. It writes a small
 * file where the camera intent asked for its output, then returns RESULT_OK so the album passes
 * the picture back to the host.
 */
package com.teltavia.usercomponent.mine;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.ViewGroup;
import android.widget.GridView;

import com.alrilia.easyphotos.ui.EasyPhotosActivity;
import com.teltavia.qijiang.AppTestEnv;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** A photo taken with the camera cell of the album that a screen has just opened, as a person picks an image. */
final class PhotoTaken {

    private PhotoTaken() {
    }

    static void grantPermissions() throws Exception {
        // FileProvider keeps the directories it resolved in a static cache, while each test gets
        // its own app directories: start from an empty cache
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        // Camera and both storage permissions are granted on the application, so the album asks no
        // one.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    static void into(Activity host) throws Exception {
        Intent albumIntent = shadowOf(host).getNextStartedActivity();
        EasyPhotosActivity album = Robolectric.buildActivity(EasyPhotosActivity.class, albumIntent).setup().get();
        // Finds the grid by position, as the second child of the content root's first child, so a
        // change in the album layout breaks this lookup.
        GridView grid = (GridView) ((ViewGroup) ((ViewGroup) album.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        // Cell 0 is the camera cell. Tapping it starts the capture intent for result.
        grid.performItemClick(null, 0, 0);
        AppTestEnv.idle();
        ShadowActivity.IntentForResult camera = shadowOf(album).getNextStartedActivityForResult();
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The file is named after the last segment of the output Uri and placed in the album's
        // external pictures directory.
        File shot = new File(album.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment());
        // Writes four bytes so the shot exists with content before the result is delivered.
        Files.write(shot.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        // The result carries no data intent. The album must find the shot through the output it
        // chose.
        shadowOf(album).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // Idles so the album's handling and the host's update finish before the caller checks
        // them.
        AppTestEnv.idle();
    }
}
