/*
 * Drives NewspaperActvity through Robolectric with the extras "newsid" 3501 and "newsTitle", and
 * checks the rows its list shows. The first test checks the title bar and waits for the row with
 * id 20020. The second test loads that row while Net.URL points at the test server, then points
 * Net.URL at a port where nothing answers and reopens the screen. It expects the same row to show
 * and, when clicked, to start an activity carrying a NewListInfo with the same url. Net.URL is a
 * shared static, so it is restored in a finally block.
 */
package com.teltavia.qijiang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.teltavia.qijiang.AppTestEnv;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.dataclass.NewListItemDataClass;
import com.teltavia.qijiang.db.DBInitDatas;
import com.teltavia.qijiang.net.Net;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** A medium's column list, opened from the all-media grid, pages its column's news. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class NewspaperActvityTest {

    @Before
    public void setUp() throws Exception {
        AppTestEnv.start();
        // Each test first starts the environment and then seeds the app's database with
        // DBInitDatas, before any activity is opened.
        new DBInitDatas(RuntimeEnvironment.getApplication()).initDB();
    }

    @Test
    public void theMediumsColumnNewsAreListedUnderItsName() throws Exception {
        // as NewListFragement's all-media grid opens an entry of type 2
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewspaperActvity.class);
        intent.putExtra("newsid", "3501");
        intent.putExtra("newsTitle", "綦江发布");
        FragmentActivity paper = AppTestEnv.open(intent);
        View root = paper.getWindow().getDecorView();

        assertEquals("綦江发布", ((TextView) paper.findViewById(R.id.tv_top_title)).getText().toString());
        // The list fills after the activity opens, so the row check goes through AppTestEnv.await
        // instead of being asserted at once.
        assertTrue("the column's news", AppTestEnv.await(() -> DetailTestViews.listed(root,
                row -> row instanceof NewListItemDataClass.NewListInfo && "20020".equals(((NewListItemDataClass.NewListInfo) row).id))));
    }

    @Test
    public void aCachedRowOpensItsOwnArticleWhenTheListCannotLoad() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewspaperActvity.class);
        intent.putExtra("newsid", "3501");
        intent.putExtra("newsTitle", "綦江发布");
        // A one-element array lets the lambda below record the row, because a lambda can only
        // capture effectively final locals.
        NewListItemDataClass.NewListInfo[] served = new NewListItemDataClass.NewListInfo[1];
        View online = AppTestEnv.open(intent).getWindow().getDecorView();
        // Records the 20020 row when it is seen. The condition holds once a row is recorded, so
        // its url can be compared with the offline run later.
        assertTrue(AppTestEnv.await(() -> DetailTestViews.listed(online, row -> {
            if (is20020(row)) {
                served[0] = (NewListItemDataClass.NewListInfo) row;
            }
            return served[0] != null;
        })));

        // Net.URL is a static field shared by every test. Its value is saved here and restored in
        // finally so later tests reach the test server again.
        String api = Net.URL;
        Net.URL = "http://127.0.0.1:9/"; // nothing answers: the list falls back to the rows it cached
        try {
            FragmentActivity paper = AppTestEnv.open(intent);
            View root = paper.getWindow().getDecorView();
            assertTrue(AppTestEnv.await(() -> DetailTestViews.listed(root, NewspaperActvityTest::is20020)));
            // Clicking the cached row is expected to start the article screen at once.
            // getNextStartedActivity reads that intent back from the activity's shadow.
            DetailTestViews.row(root, NewspaperActvityTest::is20020).performClick();
            NewListItemDataClass.NewListInfo opened = (NewListItemDataClass.NewListInfo)
                    shadowOf(paper).getNextStartedActivity().getSerializableExtra("newscontent");
            // Equal urls show that the cached row opens its own article, not another row's.
            assertEquals(served[0].url, opened.url);
        } finally {
            Net.URL = api;
        }
    }

    /**
     * Matches a list row that is a NewListInfo with id "20020". The literal is the receiver of
     * equals, so a null id gives false instead of throwing.
     */
    private static boolean is20020(Object row) {
        return row instanceof NewListItemDataClass.NewListInfo && "20020".equals(((NewListItemDataClass.NewListInfo) row).id);
    }
}
