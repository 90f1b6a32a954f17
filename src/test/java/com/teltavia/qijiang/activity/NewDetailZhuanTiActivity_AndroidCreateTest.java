/*
 * Opens the special-topic detail screen the way a news-list item would, with a serialized
 * NewListInfo and a column id in the intent, then checks the screen as it loads. The test waits
 * for the first tab's items to appear in any list under the window's decor view and checks the
 * synopsis text. It then clicks a tab label and waits until the list shows the other tab's items
 * and no longer the first tab's.
 */
package com.teltavia.qijiang.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.teltavia.qijiang.AppTestEnv;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.dataclass.NewListItemDataClass;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** A special topic opened from a news list; its header, first tab's list and another tab. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class NewDetailZhuanTiActivity_AndroidCreateTest {

    @Before
    public void setUp() throws Exception {
        AppTestEnv.start();
    }

    /**
     * True when some row found by DetailTestViews.listed under root is a NewListInfo whose id
     * equals the given id; the instanceof check runs before the cast, so rows of other types are
     * skipped.
     */
    private static boolean lists(View root, String id) {
        return DetailTestViews.listed(root, row -> row instanceof NewListItemDataClass.NewListInfo
                && id.equals(((NewListItemDataClass.NewListInfo) row).id));
    }

    @Test
    public void theTopicShowsItsHeaderAndEachTabsItems() throws Exception {
        // as NewsListAdapter starts an item of detailViewType 3
        NewListItemDataClass.NewListInfo topic = new NewListItemDataClass.NewListInfo();
        topic.id = "20007";
        topic.title = "专题：綦江乡村振兴进行时";
        topic.sourceType = "1";
        topic.detailViewType = "3";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewDetailZhuanTiActivity_AndroidCreate.class);
        intent.putExtra("columnsId", "1211");
        Bundle bundle = new Bundle();
        bundle.putSerializable("newscontent", topic);
        intent.putExtras(bundle);
        FragmentActivity page = AppTestEnv.open(intent);
        View root = page.getWindow().getDecorView();

        // The items load after the screen opens, so the check is polled through AppTestEnv.await
        // rather than read once.
        assertTrue("the first tab's items", AppTestEnv.await(() -> lists(root, "20008")));
        TextView synopsis = page.findViewById(R.id.tv_zhuanti_detail_describe);
        assertTrue(synopsis.getText().toString().contains("聚焦乡村产业"));

        ((View) DetailTestViews.text(root, "生态").getParent()).performClick();
        // The click goes to the parent of the view holding the text 生态, which the test treats as
        // the tab. Requiring 20008 to be gone shows the list was replaced, not appended to.
        assertTrue("the second tab's items", AppTestEnv.await(() -> lists(root, "20009") && !lists(root, "20008")));
    }
}
