/*
 * Robolectric tests of BigPicActivity, which loads a news item's pictures from the local API
 * server by informationId. It shows the position as "n/total" in the title and a caption for each
 * picture. openGallery builds the same intent for every test, and the item id picks the case:
 * 20006 has captions, 20005 has none, and 20014 has no pictures. The fourth test calls
 * RequestDataAndGetNoteMsg's download directly for a file the server lacks and expects the error
 * callback, not success.
 */
package com.teltavia.qijiang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.teltavia.qijiang.AppTestEnv;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.apiserver.ApiServer;
import com.teltavia.qijiang.dataclass.DataClass;
import com.teltavia.qijiang.dataclass.NewListItemDataClass;
import com.teltavia.qijiang.interfacer.GetDataFromServerCallBackInterface;
import com.teltavia.qijiang.util.RequestDataAndGetNoteMsg;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** A picture-news item opened from a page's script; its pictures page through with their captions. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class BigPicActivityTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        // The server is kept for its base URL, which the download test needs.
        server = AppTestEnv.start();
    }

    @Test
    public void theGalleryLoadsItsPicturesAndShowsEachCaption() throws Exception {
        FragmentActivity gallery = openGallery("20006");

        TextView page = gallery.findViewById(R.id.tvTitle_titlelayout);
        TextView caption = gallery.findViewById(R.id.tvDescriptions);
        // Loading is asynchronous, so "1/3" appearing in the title is the sign that the three
        // pictures arrived.
        assertTrue("the pictures are loaded", AppTestEnv.await(() -> "1/3".equals(page.getText().toString())));
        // contains rather than equals: the caption view may hold more than the picture's
        // description.
        assertTrue(caption.getText().toString().contains("古镇石板街"));

        ((ViewPager) gallery.findViewById(R.id.viewpagerCompanyIntroduce)).setCurrentItem(1);
        // Idles so the switch to the second page updates both the title and the caption before
        // they are read.
        AppTestEnv.idle();
        assertEquals("2/3", page.getText().toString());
        assertTrue(caption.getText().toString().contains("太平桥"));
    }

    /** A picture set sent without captions still opens and pages. */
    @Test
    public void aGalleryWithoutCaptionsStillPages() throws Exception {
        FragmentActivity gallery = openGallery("20005");

        TextView page = gallery.findViewById(R.id.tvTitle_titlelayout);
        // Only paging is checked here, since this set was sent without captions.
        assertTrue("the pictures are loaded", AppTestEnv.await(() -> "1/3".equals(page.getText().toString())));
        ((ViewPager) gallery.findViewById(R.id.viewpagerCompanyIntroduce)).setCurrentItem(2);
        AppTestEnv.idle();
        assertEquals("3/3", page.getText().toString());
    }

    /** An article without pictures opens an empty gallery. */
    @Test
    public void anArticleWithoutPicturesOpensAnEmptyGallery() throws Exception {
        FragmentActivity gallery = openGallery("20014");

        ViewPager pager = gallery.findViewById(R.id.viewpagerCompanyIntroduce);
        assertTrue(AppTestEnv.await(() -> pager.getAdapter() != null));
        // An empty adapter: the viewer opens with zero pages instead of failing.
        assertEquals(0, pager.getAdapter().getCount());
    }

    /** Saving a picture the server no longer has reports a failure, not a saved picture. */
    @Test
    public void aPictureTheServerLacksIsNotReportedSaved() throws Exception {
        FragmentActivity gallery = openGallery("20005");
        // A one-element array lets the anonymous callback store its result, since locals captured
        // by it must be effectively final.
        String[] outcome = new String[1];
        // files/gone.png is a path the server has no file for.
        RequestDataAndGetNoteMsg.getInstance().downloadFileAsyn(gallery, server.baseUrl() + "files/gone.png",
                new GetDataFromServerCallBackInterface() {
                    @Override public void success(String json, DataClass dataClass) { outcome[0] = "saved"; }
                    @Override public void error(String msg) { outcome[0] = "failed"; }
                    // finish is ignored, so outcome is set only by success or by error.
                    @Override public void finish() { }
                });
        // Waits until either callback has run, then requires that it was the error one.
        assertTrue(AppTestEnv.await(() -> outcome[0] != null));
        assertEquals("failed", outcome[0]);
    }

    /** Opens the picture set with the intent that JavascriptInterfaceUtils.getPhotoImagePathArray(strImage, newsInfo) builds. */
    private static FragmentActivity openGallery(String id) throws Exception {
        NewListItemDataClass.NewListInfo info = new NewListItemDataClass.NewListInfo();
        // id and informationId carry the same value; only informationId also goes into the extras.
        info.id = id;
        info.informationId = id;
        info.sourceType = "1";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BigPicActivity.class);
        intent.putExtra("informationId", info.informationId);
        // columnsId is fixed at 1211 for every case.
        intent.putExtra("columnsId", "1211");
        Bundle bundle = new Bundle();
        bundle.putSerializable("newscontent", info);
        intent.putExtras(bundle);
        return AppTestEnv.open(intent);
    }
}
