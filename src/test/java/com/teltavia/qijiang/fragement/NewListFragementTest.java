/*
 * Opens news columns as the subscription list does: a bare host calls NewsListActivity.start, and
 * AppTestEnv.open builds the activity from the intent a shadow captured. setUp seeds the database
 * before each test, and rows are found through DetailTestViews with predicates on the row's data.
 * The tests cover a topic item opening the topic page, a video's title opening its article, a
 * cached item keeping its url when the server cannot be reached, and a rotated list loading again
 * on the new screen.
 */
package com.teltavia.qijiang.fragement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.teltavia.qijiang.AppTestEnv;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.DetailTestViews;
import com.teltavia.qijiang.activity.NewDetailZhuanTiActivity_AndroidCreate;
import com.teltavia.qijiang.activity.NewsListActivity;
import com.teltavia.qijiang.bean.response.VideoBean;
import com.teltavia.qijiang.dataclass.GetColumnRequestDataClass;
import com.teltavia.qijiang.dataclass.NewListItemDataClass;
import com.teltavia.qijiang.db.DBInitDatas;
import com.teltavia.qijiang.net.Net;
import com.teltavia.qijiang.webview.controller.X5Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** A column's standard news list; a tapped topic item opens the topic page; a video's title opens its article. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class NewListFragementTest {

    @Before
    public void setUp() throws Exception {
        AppTestEnv.start();
        // the settings the first open of the app seeds (WelcomeActivity)
        new DBInitDatas(RuntimeEnvironment.getApplication()).initDB();
    }

    private static FragmentActivity columnList(String id, String name, String templetCode) throws Exception {
        // as the Cloud QJ subscription list opens a news column
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Only the id, name and template code are set; the template code decides which list layout
        // is tested, the standard one or the video one.
        GetColumnRequestDataClass.ColumnsInfo column = new GetColumnRequestDataClass.ColumnsInfo();
        column.id = id;
        column.name = name;
        column.templetCode = templetCode;
        NewsListActivity.start(host, column, column.name);
        // The started intent is taken from the host's shadow and opened as a real activity, so the
        // list is built from the same extras that start put in.
        return AppTestEnv.open(shadowOf(host).getNextStartedActivity());
    }

    private static boolean isItem(Object row, String id) {
        // Rows of other types, such as header rows, fail the instanceof check instead of throwing
        // on the cast.
        return row instanceof NewListItemDataClass.NewListInfo && id.equals(((NewListItemDataClass.NewListInfo) row).id);
    }

    @Test
    public void theColumnsNewsAreListedAndATopicItemOpensTheTopicPage() throws Exception {
        FragmentActivity list = columnList("1211", "要闻", "NEWS_NORMAL_TOP_PLF");
        View root = list.getWindow().getDecorView();

        // The column's items load asynchronously, so the test waits until a row for item 20004 is
        // listed.
        assertTrue("the column's items", AppTestEnv.await(() -> DetailTestViews.listed(root, row -> isItem(row, "20004"))));
        // Item 20007 is a topic item, so its click opens the topic page instead of a plain
        // article.
        DetailTestViews.row(root, row -> isItem(row, "20007")).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(NewDetailZhuanTiActivity_AndroidCreate.class.getName(), next.getComponent().getClassName());
        assertEquals("20007", ((NewListItemDataClass.NewListInfo) next.getSerializableExtra("newscontent")).id);
    }

    @Test
    public void tappingAVideosTitleOpensItsArticle() throws Exception {
        FragmentActivity list = columnList("1232", "视频", "NEWS_VIDEO_PLF");
        View root = list.getWindow().getDecorView();
        assertTrue("the column's videos", AppTestEnv.await(() -> DetailTestViews.listed(root, row -> row instanceof VideoBean)));
        View row = DetailTestViews.row(root, r -> r instanceof VideoBean);
        String title = ((TextView) row.findViewById(R.id.tvvideotitle)).getText().toString();
        assertFalse(title.isEmpty());

        // a tap on the title goes to the row's first clickable view around it
        View tapped = DetailTestViews.text(row, title);
        // Walks up from the title's text view until it finds a clickable view; it ends with null
        // when no ancestor is clickable.
        while (tapped != null && !tapped.isClickable()) {
            tapped = tapped.getParent() instanceof View ? (View) tapped.getParent() : null;
        }
        assertNotNull("the title sits in a tappable view", tapped);
        tapped.performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(X5Activity.class.getName(), next.getComponent().getClassName());
        // The article receives the row's data, so its title equals the one the row showed.
        assertEquals(title, ((NewListItemDataClass.NewListInfo) next.getSerializableExtra("newscontent")).title);
    }

    @Test
    public void aCachedItemOpensItsOwnArticleWhenTheListCannotLoad() throws Exception {
        // A one-element array lets the predicate lambda store the row it sees, since a lambda can
        // only capture effectively final locals.
        NewListItemDataClass.NewListInfo[] served = new NewListItemDataClass.NewListInfo[1];
        View online = columnList("1211", "要闻", "NEWS_NORMAL_TOP_PLF").getWindow().getDecorView();
        // The predicate keeps the online row for item 20004 as a side effect and is true once it
        // has one.
        assertTrue(AppTestEnv.await(() -> DetailTestViews.listed(online, row -> {
            if (isItem(row, "20004")) {
                served[0] = (NewListItemDataClass.NewListInfo) row;
            }
            return served[0] != null;
        })));

        String api = Net.URL;
        Net.URL = "http://127.0.0.1:9/"; // nothing answers: the list falls back to the items it cached
        try {
            // The same column opened again, now with no server to answer, lists its items from the
            // cache.
            FragmentActivity list = columnList("1211", "要闻", "NEWS_NORMAL_TOP_PLF");
            View root = list.getWindow().getDecorView();
            assertTrue(AppTestEnv.await(() -> DetailTestViews.listed(root, row -> isItem(row, "20004"))));
            DetailTestViews.row(root, row -> isItem(row, "20004")).performClick();
            Intent next = shadowOf(list).getNextStartedActivity();
            // The cached row must open the article at the url the online row had.
            assertEquals(served[0].url, ((NewListItemDataClass.NewListInfo) next.getSerializableExtra("newscontent")).url);
        } finally {
            // Net.URL is static, so it is restored even when an assertion fails.
            Net.URL = api;
        }
    }

    @Test
    public void aRotatedColumnListShowsTheColumnsNewsOnTheNewScreen() throws Exception {
        GetColumnRequestDataClass.ColumnsInfo column = new GetColumnRequestDataClass.ColumnsInfo();
        column.id = "1211";
        column.name = "要闻";
        column.templetCode = "NEWS_NORMAL_TOP_PLF";
        // Built directly with the DATA extra instead of through start, so the test keeps the
        // ActivityController it needs to recreate the screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsListActivity.class).putExtra(NewsListActivity.DATA, column);
        ActivityController<NewsListActivity> screen = Robolectric.buildActivity(NewsListActivity.class, intent).setup();
        assertTrue(AppTestEnv.await(() -> DetailTestViews.listed(screen.get().getWindow().getDecorView(), row -> isItem(row, "20004"))));

        screen.recreate();
        // After recreate, screen.get() returns the new activity, so the root is read again from
        // it.
        View root = screen.get().getWindow().getDecorView();
        assertTrue("the column's items on the new screen", AppTestEnv.await(() -> DetailTestViews.listed(root, row -> isItem(row, "20004"))));
    }
}
