package com.teltavia.qijiang.fragement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.teltavia.qijiang.AppTestEnv;
import com.teltavia.qijiang.activity.DetailTestViews;
import com.teltavia.qijiang.activity.NewDetailZhuanTiActivity_AndroidCreate;
import com.teltavia.qijiang.activity.NewsListActivity;
import com.teltavia.qijiang.dataclass.GetColumnRequestDataClass;
import com.teltavia.qijiang.dataclass.NewListItemDataClass;
import com.teltavia.qijiang.db.DBInitDatas;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** J04: a column's standard news list; a tapped topic item opens the topic page. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class NewListFragementTest {

    @Before
    public void setUp() throws Exception {
        AppTestEnv.start();
        // the settings the first open of the app seeds (WelcomeActivity)
        new DBInitDatas(RuntimeEnvironment.getApplication()).initDB();
    }

    private static boolean isItem(Object row, String id) {
        return row instanceof NewListItemDataClass.NewListInfo && id.equals(((NewListItemDataClass.NewListInfo) row).id);
    }

    @Test
    public void theColumnsNewsAreListedAndATopicItemOpensTheTopicPage() throws Exception {
        // as the Cloud QJ subscription list opens a news column
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GetColumnRequestDataClass.ColumnsInfo column = new GetColumnRequestDataClass.ColumnsInfo();
        column.id = "1211";
        column.name = "要闻";
        column.templetCode = "NEWS_NORMAL_TOP_PLF";
        NewsListActivity.start(host, column, column.name);
        FragmentActivity list = AppTestEnv.open(shadowOf(host).getNextStartedActivity());
        View root = list.getWindow().getDecorView();

        assertTrue("the column's items", AppTestEnv.await(() -> DetailTestViews.listed(root, row -> isItem(row, "20004"))));
        DetailTestViews.row(root, row -> isItem(row, "20007")).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(NewDetailZhuanTiActivity_AndroidCreate.class.getName(), next.getComponent().getClassName());
        assertEquals("20007", ((NewListItemDataClass.NewListInfo) next.getSerializableExtra("newscontent")).id);
    }
}
