/*
 * Opens the 问政 column through AppTestEnv.columnPage and drives GovernanceHomeFragement's question
 * list. The status popup, the search field, the sort control and the load-more footer each change
 * which questions the server returns. The helpers take the popup from Robolectric's latest
 * PopupWindow and rebuild row views from the wrapped adapter to read their texts. Counts are lower
 * bounds wherever other tests may have added questions to the shared server store, and exact only
 * after a search narrows the list.
 */
package com.teltavia.qijiang.governance.controller.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.teltavia.qijiang.ApiLogin;
import com.teltavia.qijiang.AppTestEnv;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.dataclass.NewListItemDataClass;
import com.teltavia.qijiang.view.XListView;
import com.teltavia.qijiang.webview.controller.X5Activity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** The 问政 column lists the questions; one opens its page; the status filter and the search narrow the list; a video without a cover shows the default picture. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class GovernanceHomeFragementTest {

    @Before
    public void setUp() throws Exception {
        AppTestEnv.start();
    }

    /** The 问政 column as the column generator hosts it. */
    static FragmentActivity openColumn() throws Exception {
        // Opens the page the column generator builds for this code, title and template.
        return AppTestEnv.open(AppTestEnv.columnPage("1251", "问政", "POLITICS_PLF"));
    }

    @Test
    public void questionsAreFilteredByStatusAndSearchAndOpenTheirPage() throws Exception {
        FragmentActivity page = openColumn();
        ListView list = page.findViewById(R.id.xlistview);
        ListAdapter items = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        assertTrue(AppTestEnv.await(() -> items.getCount() >= 2)); // the server's store outlives a test: others may have asked

        // Opens the status popup that pickState then reads.
        page.findViewById(R.id.linear_status).performClick();
        pickState(2); // 已受理
        assertTrue(AppTestEnv.await(() -> texts(items, list, R.id.tv_title).contains("小区门口路灯不亮")));
        // Collects every row's status; a set of size one means all rows share a single status.
        assertEquals("only rows under review", 1, new HashSet<>(texts(items, list, R.id.tv_status)).size());
        assertEquals("已受理", texts(items, list, R.id.tv_status).get(0));
        pickState(0); // 所有状态
        // Choosing all states again brings the list back to at least two rows.
        assertTrue(AppTestEnv.await(() -> items.getCount() >= 2));

        EditText search = page.findViewById(R.id.et_search);
        search.setText("厕所");
        // IME_ACTION_SEARCH runs the search the same way the keyboard's search key does.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(AppTestEnv.await(() -> items.getCount() == 1));
        assertEquals("建议在滨河步道增设公共厕所", title(items, list));

        items.getView(0, null, list).performClick();
        // Tapping row 0 starts X5Activity, with the row passed as a serializable NewListInfo under
        // newscontent.
        Intent detail = shadowOf(page).getNextStartedActivity();
        assertEquals(X5Activity.class.getName(), detail.getComponent().getClassName());
        assertEquals("40001", ((NewListItemDataClass.NewListInfo) detail.getSerializableExtra("newscontent")).id);
    }

    @Test
    public void aQuestionWithAVideoButNoCoverIsListedWithTheDefaultPicture() throws Exception {
        String url = AppTestEnv.start().baseUrl();
        // the video's cover part is empty, as the issue screen sends a video without a cover
        String session = ApiLogin.as("13800000001", "qj123456");
        // The videoUrl ends with a comma and nothing after it: the video part first, then an empty
        // cover part.
        String id = ApiLogin.post(url + "wz/save.html", session
                + "&title=河堤护栏松动&content=滨河路一段河堤护栏松动了&regionCode=500110001&wzObjId=9001"
                + "&videoUrl=" + url + "files/video/20015.mp4,").getAsJsonObject("data").get("id").getAsString();
        try {
            FragmentActivity page = openColumn();
            ListView list = page.findViewById(R.id.xlistview);
            ListAdapter items = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
            // Three or more rows: the questions already present plus the one just saved.
            assertTrue(AppTestEnv.await(() -> items.getCount() >= 3));

            EditText search = page.findViewById(R.id.et_search);
            search.setText("护栏");
            search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            assertTrue(AppTestEnv.await(() -> items.getCount() == 1));
            assertEquals("河堤护栏松动", title(items, list));
            ImageView cover = items.getView(0, null, list).findViewById(R.id.icon);
            // The cover view must still get a drawable even though the cover part is empty.
            assertTrue(AppTestEnv.await(() -> cover.getDrawable() != null));
        } finally {
            ApiLogin.post(url + "wz/del.html", session + "&id=" + id);
        }
    }

    @Test
    public void aStatusPickedAfterMoreOfASortedListShowsItsFirstPage() throws Exception {
        FragmentActivity page = openColumn();
        XListView list = page.findViewById(R.id.xlistview);
        ListAdapter items = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        assertTrue(AppTestEnv.await(() -> items.getCount() >= 2));
        page.findViewById(R.id.ll_sortEdit).performClick(); // 筛选 sorts by 最新 and shows the states
        pickState(0); // 所有状态
        assertTrue(AppTestEnv.await(() -> items.getCount() >= 2));
        // mFooterView is XListView's footer; clicking it asks for the next page of a list shorter
        // than one page.
        list.mFooterView.performClick(); // 查看更多: the list is shorter than a page
        AppTestEnv.idle();

        page.findViewById(R.id.linear_status).performClick();
        pickState(1); // 已回复
        // A status picked after load-more must show that status's first page, so the named
        // question is listed.
        assertTrue(AppTestEnv.await(() -> texts(items, list, R.id.tv_title).contains("建议在滨河步道增设公共厕所")));
    }

    /**
     * Finds the status list inside the latest popup's content view and taps the row view its
     * adapter builds for position.
     */
    private static void pickState(int position) {
        ListView states = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.listview_status_pop);
        states.getAdapter().getView(position, null, states).performClick();
    }

    /**
     * Each row view is built afresh with no recycled view, so the texts reflect the adapter's
     * current data, not what is on screen.
     */
    private static List<String> texts(ListAdapter items, ListView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < items.getCount(); i++) {
            texts.add(((TextView) items.getView(i, null, list).findViewById(id)).getText().toString());
        }
        return texts;
    }

    private static String title(ListAdapter items, ListView list) {
        // Reads the title of row 0, the only row after a narrowing search.
        return ((TextView) items.getView(0, null, list).findViewById(R.id.tv_title)).getText().toString();
    }
}
