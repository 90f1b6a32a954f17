/*
 * Hosts the jokes fragment in a bare FragmentActivity and checks its rows and taps. The first test
 * waits for jokes 50001 and 50002 and expects a tap on 50002 to start SatinDetailActivity with
 * that joke under the SatinInfo extra. The second test logs in and reads the counts on the row
 * objects of both jokes. It then taps despise on one joke and praise on the other without waiting
 * in between, and waits for each count to rise by one on its own object. That way each reply must
 * update the joke it was sent for.
 */
package com.teltavia.qijiang.fragement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.teltavia.qijiang.ApiLogin;
import com.teltavia.qijiang.AppTestEnv;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.DetailTestViews;
import com.teltavia.qijiang.activity.SatinDetailActivity;
import com.teltavia.qijiang.dataclass.SatinDataClass;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** The jokes column lists the jokes; a tapped joke opens its detail. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class SatinFragmentTest {

    @Before
    public void setUp() throws Exception {
        AppTestEnv.start();
    }

    /**
     * Rows that are not SatinInfo never match, and calling equals on the given id keeps a null row
     * id from throwing.
     */
    private static boolean isJoke(Object row, String id) {
        return row instanceof SatinDataClass.SatinInfo && id.equals(((SatinDataClass.SatinInfo) row).id);
    }

    /**
     * Returns the object the adapter gives for the matching row, so the test can watch its fields
     * change later; returns null when no row has the id.
     */
    private static SatinDataClass.SatinInfo joke(ListAdapter rows, String id) {
        for (int i = 0; i < rows.getCount(); i++) {
            if (isJoke(rows.getItem(i), id)) {
                return (SatinDataClass.SatinInfo) rows.getItem(i);
            }
        }
        return null;
    }

    @Test
    public void theJokesAreListedAndATappedOneOpensItsDetail() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // as F1_firstf makes the page of a column with templet INFORMATION_DUANZHI_PLF
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SatinFragment()).commitNow();
        // commitNow has already attached the fragment, so its list is inside the decor view taken
        // here.
        View root = host.getWindow().getDecorView();

        assertTrue("the jokes", AppTestEnv.await(() -> DetailTestViews.listed(root, row -> isJoke(row, "50001"))
                && DetailTestViews.listed(root, row -> isJoke(row, "50002"))));
        DetailTestViews.row(root, row -> isJoke(row, "50002")).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(SatinDetailActivity.class.getName(), next.getComponent().getClassName());
        // The extra key SatinInfo carries the tapped joke, which is checked by its id.
        assertEquals("50002", ((SatinDataClass.SatinInfo) next.getSerializableExtra("SatinInfo")).id);
    }

    @Test
    public void twoTapsBeforeTheRepliesEachMarkTheirOwnJoke() throws Exception {
        // The praise and despise taps below are made as a logged-in user.
        ApiLogin.as("13800000002", "abc12345");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SatinFragment()).commitNow();
        View root = host.getWindow().getDecorView();
        assertTrue(AppTestEnv.await(() -> DetailTestViews.listed(root, row -> isJoke(row, "50001"))
                && DetailTestViews.listed(root, row -> isJoke(row, "50002"))));
        ListAdapter rows = ((ListView) root.findViewById(R.id.fragment_satin_listview)).getAdapter();
        SatinDataClass.SatinInfo despised = joke(rows, "50001");
        SatinDataClass.SatinInfo praised = joke(rows, "50002");
        // Counts are held as strings, and each expected value is the current count plus one, so a
        // despiseCount of "3" expects "4". A count that is not a number would throw here.
        String despises = String.valueOf(Integer.parseInt(despised.despiseCount) + 1);
        String praises = String.valueOf(Integer.parseInt(praised.praiseCount) + 1);
        // Kept to show that praising 50002 leaves its despise count unchanged.
        String untouched = praised.despiseCount;

        // Both taps go out before either reply is awaited, so the replies are in flight together
        // and each must land on its own joke.
        DetailTestViews.row(root, row -> isJoke(row, "50001")).findViewById(R.id.item_satin_cai).performClick();
        DetailTestViews.row(root, row -> isJoke(row, "50002")).findViewById(R.id.item_satin_zan).performClick();
        // The lambda reads fields of the row objects themselves, so it sees the updates made to
        // them when the replies arrive.
        assertTrue(AppTestEnv.await(() -> despises.equals(despised.despiseCount) && praises.equals(praised.praiseCount)));
        assertEquals(untouched, praised.despiseCount);
    }
}
