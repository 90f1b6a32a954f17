/*
 * Checks the face-to-face offices screen: its two tabs of offices, an office's own page, and the
 * search and status filter on them. The helpers take a tab's list from the fragment at that index
 * in the activity's fragment manager, read the name in the first row by building that row through
 * the adapter, and test whether a view is visible with a size. The three tests cover listing and
 * opening an office, the county tab's search when it is cleared or first finds nothing, and a
 * search run after the filtered question list was asked for more.
 */
package com.teltavia.qijiang.governance.controller.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.DataSetObserver;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.teltavia.qijiang.AppTestEnv;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.SettledRequests;
import com.teltavia.qijiang.governance.controller.fragment.GovernanceFaceToFaceOfficeFragment;
import com.teltavia.qijiang.governance.model.GovernanceObjects;
import com.teltavia.qijiang.view.XListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** The face-to-face offices in two tabs; an office opens its page with its questions. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class GovernanceFaceToFaceActivityTest {

    @Before
    public void setUp() throws Exception {
        AppTestEnv.start();
    }

    /**
     * Relies on the fragment manager listing the tab fragments in tab order, with departments at 0
     * and counties at 1.
     */
    private static ListView officesOf(FragmentActivity offices, int tab) {
        GovernanceFaceToFaceOfficeFragment page = (GovernanceFaceToFaceOfficeFragment)
                offices.getSupportFragmentManager().getFragments().get(tab);
        return page.getView().findViewById(R.id.governance_facetoface_xlistview);
    }

    private static String first(ListView list) {
        // Builds row 0 through the adapter instead of reading the list's children, so it does not
        // depend on the list having been laid out.
        return ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.textview_name_nation)).getText().toString();
    }

    /** The view is on screen with a size, as the user sees it. */
    private static boolean seen(View view) {
        return view.isShown() && view.getWidth() > 0 && view.getHeight() > 0;
    }

    @Test
    public void departmentsAndCountiesListTheirOfficesAndAnOfficeShowsItsQuestions() throws Exception {
        FragmentActivity offices = AppTestEnv.open(new Intent(RuntimeEnvironment.getApplication(), GovernanceFaceToFaceActivity.class));
        ListView departments = officesOf(offices, 0);
        assertTrue(AppTestEnv.await(() -> departments.getAdapter().getCount() == 1));
        assertEquals("区城市管理局", first(departments));
        TextView departmentTab = offices.findViewById(R.id.governance_facetoface_tv_office);
        TextView countyTab = offices.findViewById(R.id.governance_facetoface_tv_county);
        assertEquals("区级部门", departmentTab.getText().toString());
        assertEquals("镇街", countyTab.getText().toString());
        // The tab labels and the pager must be visible with a size, not only present.
        assertTrue(seen(departmentTab) && seen(countyTab) && seen(offices.findViewById(R.id.governance_facetoface_viewpage)));
        // The adapter count alone does not show that the row is drawn, so the list's single child
        // is also awaited on screen.
        assertTrue(AppTestEnv.await(() -> departments.getChildCount() == 1 && seen(departments.getChildAt(0))));

        // Tapping the county label must turn the pager to page 1.
        offices.findViewById(R.id.governance_facetoface_tv_county).performClick();
        AppTestEnv.idle();
        assertEquals(1, ((ViewPager) offices.findViewById(R.id.governance_facetoface_viewpage)).getCurrentItem());
        ListView counties = officesOf(offices, 1);
        assertTrue(AppTestEnv.await(() -> counties.getAdapter().getCount() == 1));
        assertEquals("文龙街道办事处", first(counties));

        // The click goes to the name view of a freshly built department row, and its handler must
        // start the office page captured next.
        departments.getAdapter().getView(0, null, departments).findViewById(R.id.textview_name_nation).performClick();
        FragmentActivity office = AppTestEnv.open(shadowOf(offices).getNextStartedActivity());
        TextView name = office.findViewById(R.id.textview_facetoface_name);
        assertTrue(AppTestEnv.await(() -> "张局长".equals(name.getText().toString())));
        ListView questions = office.findViewById(R.id.governance_facetoface_xlistview);
        // Questions are counted on the adapter the list wraps, which leaves the header rows out.
        ListAdapter items = ((HeaderViewListAdapter) questions.getAdapter()).getWrappedAdapter();
        assertTrue(AppTestEnv.await(() -> items.getCount() == 1));
        // the question's row is on screen below the list's refresh header, and so is the 提问 button
        assertTrue(AppTestEnv.await(() -> questions.getChildCount() > questions.getHeaderViewsCount()
                && seen(questions.getChildAt(questions.getHeaderViewsCount()).findViewById(R.id.tv_title))));
        View ask = office.findViewById(R.id.politics_facetoface_detail_iv_addissue);
        assertTrue(seen(ask));
        // The label beside the ask button is taken as the second child of the button's parent.
        assertEquals("提问", ((TextView) ((ViewGroup) ask.getParent()).getChildAt(1)).getText().toString());
    }

    @Test
    public void theCountyTabListsCountiesWhenItsSearchIsEmptiedOrFindsNothingFirst() throws Exception {
        FragmentActivity offices = AppTestEnv.open(new Intent(RuntimeEnvironment.getApplication(), GovernanceFaceToFaceActivity.class));
        offices.findViewById(R.id.governance_facetoface_tv_county).performClick();
        ListView counties = officesOf(offices, 1);
        assertTrue(AppTestEnv.await(() -> counties.getAdapter().getCount() == 1));
        new SettledRequests().testFinished(null); // the tab's own loads have answered
        AppTestEnv.idle();
        // Counts data-set changes from this point on; the one-slot array lets the observer's
        // method increase it.
        int[] answers = {0};
        counties.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                answers[0]++;
            }
        });
        EditText search = offices.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.myplitics_search_editext);
        search.setText("文");
        // Typing and then clearing the search must still reload the list: at least one change is
        // awaited, and the first row must again be the county.
        search.setText("");
        assertTrue(AppTestEnv.await(() -> answers[0] > 0));
        assertEquals("文龙街道办事处", first(counties));

        // A search with no match must empty the list, and a later matching search must bring the
        // county back, so an empty result does not stay.
        search.setText("无此镇街");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(AppTestEnv.await(() -> counties.getAdapter().getCount() == 0));
        search.setText("文龙");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(AppTestEnv.await(() -> counties.getAdapter().getCount() == 1));
    }

    @Test
    public void aSearchAfterMoreOfAFilteredListShowsItsFirstResults() throws Exception {
        // Opens an office page directly with an office object built by Gson from JSON that holds
        // only code 9001.
        FragmentActivity office = AppTestEnv.open(new Intent(RuntimeEnvironment.getApplication(), GovernanceFaceToFaceDetailActivity.class)
                .putExtra("politcsObject", new Gson().fromJson("{\"code\":\"9001\"}", GovernanceObjects.DataEntity.ObjListEntity.class)));
        XListView questions = office.findViewById(R.id.governance_facetoface_xlistview);
        ListAdapter items = ((HeaderViewListAdapter) questions.getAdapter()).getWrappedAdapter();
        assertTrue(AppTestEnv.await(() -> items.getCount() >= 1));
        office.findViewById(R.id.linear_status).performClick();
        // The status choices appear in a popup window, reached as the application's latest popup.
        ListView states = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.listview_status_pop);
        // Row 1 of the popup is built and clicked to apply the status filter.
        states.getAdapter().getView(1, null, states).performClick(); // 已回复
        assertTrue(AppTestEnv.await(() -> items.getCount() == 1));
        // Asks for more after the filtered list already holds its one question, right before the
        // search below.
        questions.mFooterView.performClick(); // 查看更多: nothing after the one question
        AppTestEnv.idle();

        EditText search = office.findViewById(R.id.etSearch);
        search.setText("厕所");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search must still show its first results after the load-more; one matching question
        // is expected.
        assertTrue(AppTestEnv.await(() -> items.getCount() == 1));
    }
}
