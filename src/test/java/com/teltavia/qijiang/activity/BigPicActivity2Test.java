/*
 * Robolectric tests of BigPicActivity2, the picture viewer. It is started either with a
 * comma-separated list of picture URLs and a start index, or with only an article id, in which
 * case it asks the local API server for that article's pictures. The first test checks that the
 * title shows the position as "n/total", that the pager starts at the given index and follows
 * paging, and that a tap on a picture finishes the activity. The second waits for the pager's
 * adapter and expects no pages.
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
import com.teltavia.qijiang.dataclass.NewListItemDataClass;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** The full-screen viewer of an article's pictures, opened at the tapped one; a tap closes it. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class BigPicActivity2Test {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        // start returns the local API server, and its base URL prefixes the picture URLs below.
        server = AppTestEnv.start();
    }

    @Test
    public void theViewerOpensAtTheTappedPictureAndPagesThroughTheRest() throws Exception {
        // Shared prefix: appending a.png, b.png and c.png gives the three URLs joined into
        // strImage.
        String img = server.baseUrl() + "img/news/20006";
        NewListItemDataClass.NewListInfo info = new NewListItemDataClass.NewListInfo();
        info.id = "20006";
        info.sourceType = "1";
        // as JavascriptInterfaceUtils.getPhotoImagePathArray(strImage, pos) builds it for the second picture
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BigPicActivity2.class);
        intent.putExtra("strImage", img + "a.png," + img + "b.png," + img + "c.png");
        intent.putExtra("typeclass", "0");
        intent.putExtra("savedetail", "00");
        intent.putExtra("fromActivtiy", "newdetail");
        // indexStart is zero-based: 1 is the second of three pictures, shown as "2/3".
        intent.putExtra("indexStart", 1);
        Bundle bundle = new Bundle();
        bundle.putSerializable("newscontent", info);
        intent.putExtras(bundle);
        FragmentActivity viewer = AppTestEnv.open(intent);

        TextView page = viewer.findViewById(R.id.tvTitle_titlelayout);
        ViewPager pager = viewer.findViewById(R.id.viewpagerCompanyIntroduce);
        assertEquals("2/3", page.getText().toString());
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(2);
        // Idles so the page change reaches the title before it is read.
        AppTestEnv.idle();
        assertEquals("3/3", page.getText().toString());

        // findViewById returns the first loading image among the pager's pages; clicking any
        // picture is expected to close the viewer.
        pager.findViewById(R.id.iv_big_pic_loading).performClick();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void anArticleWithoutPicturesOpensAnEmptyViewer() throws Exception {
        // opened with only the article's id, the viewer asks the server for its pictures: it has none
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BigPicActivity2.class);
        intent.putExtra("informationId", "20014");
        intent.putExtra("typeclass", "0");
        FragmentActivity viewer = AppTestEnv.open(intent);

        ViewPager pager = viewer.findViewById(R.id.viewpagerCompanyIntroduce);
        // The adapter is set only after the server answers, so it is polled for before its count
        // is read.
        assertTrue(AppTestEnv.await(() -> pager.getAdapter() != null));
        assertEquals(0, pager.getAdapter().getCount());
    }
}
