/*
 * Tests PictureBrowsingActivity as a web page opens it through
 * XHLJavascriptInterfaceUtils.viewImageContent. A host activity passes a JSON array of two
 * pictures served by the test server plus a start index. The intent it starts is captured and used
 * to build the viewer. The tests cover the "n/total" counter, saving the shown picture to
 * DCIM/Camera, and restoring from a Bundle sent through a Parcel. They also cover a save where
 * storage access is only granted after the request screen appears.
 */
package com.teltavia.basecomponet.picturebrowsing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.blankj.utilcode.util.UtilsTransActivity;
import com.teltavia.basecomponet.R;
import com.teltavia.videocomponet.VideoShareTestSupport;
import com.tencent.smtt.sdk.WebView;
import com.teltavia.x5webviewcomponent.XHLJavascriptInterfaceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PictureBrowsingActivityTest {

    /** A page's viewImageContent opens the viewer at the picture the page names; paging moves the counter and the shown picture saves to the album. */
    @Test
    public void thePageImagesOpenPagedAndTheShownOneSavesToTheAlbum() throws Exception {
        Application app = VideoShareTestSupport.start("base");
        // Storage access is granted up front here, so the save goes straight to downloading; the
        // last test leaves it ungranted to go through the request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String base = VideoShareTestSupport.server().baseUrl();
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Start index 1 of two entries shows as "2/2" (index + 1 over the count); moving the pager
        // to item 0 then reads "1/2".
        new XHLJavascriptInterfaceUtils(new WebView(page)).viewImageContent("[{\"imgUrl\":\"" + base + "img/a.png\",\"desc\":\"一\"},"
                + "{\"imgUrl\":\"" + base + "img/b.png\",\"desc\":\"二\"}]", 1);
        VideoShareTestSupport.idle();
        Intent intent = shadowOf(page).getNextStartedActivity();
        PictureBrowsingActivity viewer = Robolectric.buildActivity(PictureBrowsingActivity.class, intent).setup().get();
        TextView position = viewer.findViewById(R.id.tvPosition);
        assertEquals("2/2", position.getText().toString());
        ((ViewPager) viewer.findViewById(R.id.viewPager)).setCurrentItem(0);
        assertEquals("1/2", position.getText().toString());

        viewer.findViewById(R.id.tvSave).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The download completes asynchronously, so the test polls for the success toast instead
        // of asserting at once.
        assertTrue(VideoShareTestSupport.await(() -> "图片保存成功".equals(ShadowToast.getTextOfLatestToast())));
        // Exactly one non-empty file must land in DCIM/Camera under external storage, proving the
        // picture's bytes were written rather than an empty file created.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
    }

    /** Opens the viewer on two pictures the way a page's viewImageContent does. */
    private static Intent viewerIntent() throws Exception {
        String base = VideoShareTestSupport.server().baseUrl();
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Unlike the first test this opens at index 0; the tests using it do not check the
        // counter.
        new XHLJavascriptInterfaceUtils(new WebView(page)).viewImageContent("[{\"imgUrl\":\"" + base + "img/a.png\",\"desc\":\"一\"},"
                + "{\"imgUrl\":\"" + base + "img/b.png\",\"desc\":\"二\"}]", 0);
        VideoShareTestSupport.idle();
        // Only the intent is returned, so each test builds and drives its own viewer from it.
        return shadowOf(page).getNextStartedActivity();
    }

    /** A viewer the system restores (after the process was ended) shows each restored page's own description. */
    @Test
    public void aRestoredViewerShowsItsPictures() throws Exception {
        VideoShareTestSupport.start("base");
        Intent intent = viewerIntent();
        ActivityController<PictureBrowsingActivity> viewer = Robolectric.buildActivity(PictureBrowsingActivity.class, intent).setup();
        Bundle state = new Bundle();
        // State is saved before pause, stop and destroy, as the system does when it ends the
        // process behind a stopped screen.
        viewer.saveInstanceState(state).pause().stop().destroy();
        // Writing the Bundle into a Parcel and rewinding to position 0 forces its contents to be
        // flattened and read back, so state that only survived in memory would fail here.
        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);

        PictureBrowsingActivity again = Robolectric.buildActivity(PictureBrowsingActivity.class, intent)
                .setup(parcel.readBundle(getClass().getClassLoader())).get();
        VideoShareTestSupport.idle();
        for (Fragment restored : again.getSupportFragmentManager().getFragments()) {
            // Only PictureBrowsingFragment instances are checked; each must show one of the two
            // descriptions, meaning every restored page got its own text back.
            if (restored instanceof PictureBrowsingFragment) assertTrue(Arrays.asList("一", "二").contains(((TextView) restored.getView().findViewById(R.id.tvDescriptions)).getText().toString()));
        }
    }

    /** Saving after storage access is granted on asking keeps the viewer open while the picture downloads. */
    @Test
    public void aSaveAfterGrantingStorageKeepsTheViewerOpen() throws Exception {
        Application app = VideoShareTestSupport.start("base");
        // No permission is granted before this save, so the click has to go through the permission
        // request.
        PictureBrowsingActivity viewer = Robolectric.buildActivity(PictureBrowsingActivity.class, viewerIntent()).setup().get();
        viewer.findViewById(R.id.tvSave).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        VideoShareTestSupport.idle();

        // The save starts utilcode's UtilsTransActivity; building it from the captured intent lets
        // the test answer the request itself.
        UtilsTransActivity ask = Robolectric.buildActivity(UtilsTransActivity.class, shadowOf(viewer).getNextStartedActivity()).setup().get();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The answer is delivered by calling onRequestPermissionsResult directly with both storage
        // permissions granted, after granting them on the shadow application so later checks
        // agree.
        ask.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertTrue(VideoShareTestSupport.await(() -> "图片保存成功".equals(ShadowToast.getTextOfLatestToast())));
        // The viewer must still be open after the grant, not finished while the download was
        // pending.
        assertFalse(viewer.isFinishing());
    }
}
