/*
 * Exercises the columnist search screen: the recommend feed it opens on, a keyboard search, the
 * list's load-more footer, coming back to the screen, tapping a row and the search history popup.
 * The private field dataBeanTemp is read through reflection, because load-more and row taps work
 * from the rows held there rather than from the adapter. searchedFromTheKeyboard builds the screen
 * with an ActivityController, so a test can drive later lifecycle steps. It waits for the
 * recommend feed and then searches for 文史. settle runs twenty idle rounds, so pending replies are
 * handled before counts are checked.
 */
package com.teltavia.qijiang.famous.controller.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.teltavia.qijiang.ApiLogin;
import com.teltavia.qijiang.AppTestEnv;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.famous.dataclass.RecommendDataClass;
import com.teltavia.qijiang.view.XListView;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** The columnist search screen: the recommend feed it opens on, and a search's further rows. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class FamousNewsSearchActivityTest {

    @Test
    public void theRecommendFeedIsHeldOnceAfterOpening() throws Exception {
        AppTestEnv.start();
        ApiLogin.as("13800000001", "qj123456");
        // onCreate and onResume each ask for the first page of the recommend feed
        FamousNewsSearchActivity screen = (FamousNewsSearchActivity) AppTestEnv.open(
                new Intent(RuntimeEnvironment.getApplication(), FamousNewsSearchActivity.class));
        // the rows that load-more takes its cursor from and that a tapped row is read from
        Field field = FamousNewsSearchActivity.class.getDeclaredField("dataBeanTemp");
        // The field is private, so it must be made accessible before it is read.
        field.setAccessible(true);
        // The same object is read again after the replies, so later replies that fill it are seen.
        RecommendDataClass.RecommendDataInfo held = (RecommendDataClass.RecommendDataInfo) field.get(screen);
        // Waits for at least two rows. The feed is asked for twice, so the first count reached is
        // not yet final.
        assertTrue(AppTestEnv.await(() -> held.dataList != null && held.dataList.size() >= 2));
        for (int i = 0; i < 20; i++) { // both replies
            AppTestEnv.idle();
        }
        List<RecommendDataClass.RecommendDataListInfo> rows = held.dataList;
        // After both replies there are still two rows, not four, so the second reply does not add
        // the first page again.
        assertEquals(2, rows.size()); // the seed's two recommended columnists
        assertEquals("70001", rows.get(0).id);
        assertEquals("70002", rows.get(1).id);
    }

    @Test
    public void moreRowsOfAKeyboardSearchAreSearchResults() throws Exception {
        FamousNewsSearchActivity screen = searchedFromTheKeyboard().get();
        Field field = FamousNewsSearchActivity.class.getDeclaredField("dataBeanTemp");
        field.setAccessible(true);
        RecommendDataClass.RecommendDataInfo held = (RecommendDataClass.RecommendDataInfo) field.get(screen);
        ((XListView) screen.findViewById(R.id.listview2)).mFooterView.performClick(); // 查看更多
        // Lets the load-more reply arrive before the held rows are counted.
        settle();
        assertEquals(1, held.dataList.size()); // no further 文史 columnist, and no row of the recommend feed
        assertEquals("70001", held.dataList.get(0).id);
    }

    @Test
    public void aSearchsRowsStayWhenTheScreenComesBack() throws Exception {
        ActivityController<FamousNewsSearchActivity> controller = searchedFromTheKeyboard();
        XListView list = controller.get().findViewById(R.id.listview2);
        controller.pause().stop().restart().start().resume(); // back from a columnist's page
        settle();
        // The adapter count includes the list's header and footer: one search row plus two equals
        // three. The recommend feed would give four.
        assertEquals(3, list.getAdapter().getCount()); // the search's one row, not the recommend feed
    }

    @Test
    public void aRowTappedAfterMoreRowsOfASearchOpensItsColumnist() throws Exception {
        FamousNewsSearchActivity screen = searchedFromTheKeyboard().get();
        XListView list = screen.findViewById(R.id.listview2);
        // The footer tap makes the screen ask for more rows; the test then settles so the reply is
        // handled before the row is tapped.
        list.mFooterView.performClick(); // 查看更多: no further row
        settle();
        // Position 1 is the first row after the header.
        list.performItemClick(null, 1, 0);
        Intent column = shadowOf(screen).getNextStartedActivity();
        assertEquals(FamousSpecialColumnActivity.class.getName(), column.getComponent().getClassName());
        // The columnist reaches the next screen whole, as the Serializable extra "recommendData".
        assertEquals("70001", ((RecommendDataClass.RecommendDataListInfo) column.getSerializableExtra("recommendData")).id);
    }

    @Test
    public void focusingTheSearchBoxShowsTheSearchHistory() throws Exception {
        AppTestEnv.start();
        FamousNewsSearchActivity screen = (FamousNewsSearchActivity) AppTestEnv.open(
                new Intent(RuntimeEnvironment.getApplication(), FamousNewsSearchActivity.class));
        EditText search = screen.findViewById(R.id.et_news_search);
        search.setText("文史");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH); // kept in the history
        // Lets the search and its saving to the history finish before focus moves.
        settle();
        // Focus is moved away and then back, so the search box gets a fresh focus change, and that
        // change shows the popup.
        screen.findViewById(R.id.parent_news_search).requestFocus();
        search.requestFocus();
        // Robolectric keeps track of the last popup shown in the application.
        PopupWindow history = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(history != null && history.isShowing());
        ListView records = history.getContentView().findViewById(R.id.lvlist_news_search_pop);
        // The term searched just above is the first entry of the history.
        assertEquals("文史", records.getAdapter().getItem(0));
    }

    /** The screen opened by a logged-in user, its recommend feed shown, then 文史 searched for from the keyboard. */
    private static ActivityController<FamousNewsSearchActivity> searchedFromTheKeyboard() throws Exception {
        AppTestEnv.start();
        ApiLogin.as("13800000001", "qj123456");
        // setup runs create, start and resume. The controller itself is returned, so a caller can
        // pause and resume the same screen later.
        ActivityController<FamousNewsSearchActivity> controller = Robolectric.buildActivity(FamousNewsSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FamousNewsSearchActivity.class)).setup();
        XListView list = controller.get().findViewById(R.id.listview2);
        assertTrue(AppTestEnv.await(() -> list.getAdapter().getCount() == 4)); // header, the two recommended, footer
        // Settles so no recommend reply is still pending when the search is made.
        settle();

        EditText search = controller.get().findViewById(R.id.et_news_search);
        search.setText("文史");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(AppTestEnv.await(() -> list.getAdapter().getCount() == 3)); // the one 文史 columnist
        return controller;
    }

    private static void settle() throws InterruptedException {
        // Twenty rounds rather than one, since a reply handled in one round can post more work for
        // the next.
        for (int i = 0; i < 20; i++) {
            AppTestEnv.idle();
        }
    }
}
