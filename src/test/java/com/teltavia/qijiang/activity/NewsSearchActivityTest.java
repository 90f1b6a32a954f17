/*
 * Drives the news search screen end to end: it types a keyword, taps the search button and waits
 * for a matching headline in any list under the window. It then queries the local database through
 * DatabaseHelper's DAO for SearchSpDataClass. Setup seeds the database with DBInitDatas after
 * AppTestEnv.start, so the search screen starts from the same stored settings a first launch
 * leaves.
 */
package com.teltavia.qijiang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import com.teltavia.qijiang.AppTestEnv;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.db.DBInitDatas;
import com.teltavia.qijiang.db.DatabaseHelper;
import com.teltavia.qijiang.dataclass.NewListItemDataClass;
import com.teltavia.qijiang.dataclass.SearchSpDataClass;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** News search from the home top bar; the keyword is kept in the local history. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class NewsSearchActivityTest {

    @Before
    public void setUp() throws Exception {
        AppTestEnv.start();
        // the settings the first open of the app seeds (WelcomeActivity)
        new DBInitDatas(RuntimeEnvironment.getApplication()).initDB();
    }

    @Test
    public void aKeywordFindsTheMatchingNewsAndIsRemembered() throws Exception {
        FragmentActivity search = AppTestEnv.open(new Intent(RuntimeEnvironment.getApplication(), NewsSearchActivity.class));
        ((EditText) search.findViewById(R.id.et_news_search)).setText("古剑山");
        search.findViewById(R.id.tv_news_search).performClick();
        // The result list fills after the search is sent, so the row check is polled until
        // AppTestEnv.await gives up.
        assertTrue("the result is listed", AppTestEnv.await(() -> DetailTestViews.listed(search.getWindow().getDecorView(),
                row -> row instanceof NewListItemDataClass.NewListInfo
                        && "古剑山风景区迎来旅游旺季".equals(((NewListItemDataClass.NewListInfo) row).title))));
        // Exactly one stored record for the keyword is required: a duplicate entry or a missing
        // one both fail the test.
        assertEquals(1, DatabaseHelper.getHelper(RuntimeEnvironment.getApplication()).getDao(SearchSpDataClass.class)
                .queryForEq("record", "古剑山").size());
    }
}
