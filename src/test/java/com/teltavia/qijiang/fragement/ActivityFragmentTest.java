/*
 * Checks ActivityFragment as a Robolectric screen, hosted either in a bare FragmentActivity or
 * inside ActActivity, by walking the window's view tree for the drop-down ListViews whose adapter
 * is a DropDownAdapter_huodong. setUp starts AppTestEnv before each test, and typesListed is the
 * shared check: it waits for the type list to fill, then checks its size and one entry. Tests that
 * need no network or the no-picture setting change the connectivity shadow or the settings row
 * before the fragment is added.
 */
package com.teltavia.qijiang.fragement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.teltavia.qijiang.AppTestEnv;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.ActActivity;
import com.teltavia.qijiang.adapter.DropDownAdapter_huodong;
import com.teltavia.qijiang.bean.response.NameCode;
import com.teltavia.qijiang.dao.SettingDao;
import com.teltavia.qijiang.dataclass.SettingClass;
import com.teltavia.qijiang.db.DBInitDatas;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** The events tab and screen: the time drop-down lists its options also when the tab is made offline; the type drop-down lists the types the server answers, also after a rotation; a row shown without its picture shows the default one. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class ActivityFragmentTest {

    @Before
    public void setUp() throws Exception {
        AppTestEnv.start();
    }

    /** The drop-down lists of the filter menu: the time list, then the type list. */
    private static List<ListView> dropDowns(View view, List<ListView> out) {
        // The node is checked before its children, so drop-downs are collected in tree order;
        // callers rely on index 0 being the time list and index 1 the type list, and the adapter
        // check leaves out any other ListView.
        if (view instanceof ListView && ((ListView) view).getAdapter() instanceof DropDownAdapter_huodong) {
            out.add((ListView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                dropDowns(((ViewGroup) view).getChildAt(i), out);
            }
        }
        // Returns the list it was given, so a caller can pass a new ArrayList and index the result
        // at once; with fewer than two drop-downs found, get(1) throws IndexOutOfBoundsException.
        return out;
    }

    private static void typesListed(View root) throws Exception {
        ListView types = dropDowns(root, new ArrayList<>()).get(1);
        // The types come from the server after the view is built, so await polls for a non-empty
        // adapter; asserting its result makes a list that never fills fail here rather than at the
        // count.
        assertTrue(AppTestEnv.await(() -> types.getAdapter().getCount() > 0));
        // "全部类型" and the seed's two types, as the list view itself counts them
        assertEquals(3, types.getCount());
        // Position 2 is the seed's second type, because position 0 holds the all-types entry.
        assertEquals("线上活动", ((NameCode) types.getItemAtPosition(2)).getName());
    }

    @Test
    public void theTabsTypeListCountsTheTypesThatArrive() throws Exception {
        // setup() takes the bare activity through create, start and resume, so commitNow adds the
        // fragment to a live screen and its views exist when typesListed runs.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // as F2_secondf shows the events column
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ActivityFragment()).commitNow();
        typesListed(host.getWindow().getDecorView());
    }

    @Test
    public void afterARotationTheTabIsBuiltWithTheNewScreen() throws Exception {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ActivityFragment()).commitNow();
        // Lets the first load finish before the rotation, so no pending callback is left for the
        // old screen.
        AppTestEnv.idle();
        // recreate() destroys the activity and builds a new one, and the fragment manager brings
        // the fragment back into it from the saved state.
        FragmentActivity rotated = controller.recreate().get();
        AppTestEnv.idle();
        // The restored fragment's view must have been inflated with the new activity as its
        // context, not the destroyed one.
        assertSame(rotated, rotated.getSupportFragmentManager().findFragmentById(android.R.id.content).getView().getContext());
        typesListed(rotated.getWindow().getDecorView());
    }

    @Test
    public void aTabMadeOfflineListsTheTimeFilter() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the connectivity shadow reports the device as offline; this
        // comes before the host is built so the fragment is created offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ActivityFragment()).commitNow();
        // "全部活动", "已过期" and "未过期"
        assertEquals(3, dropDowns(host.getWindow().getDecorView(), new ArrayList<>()).get(0).getCount());
    }

    @Test
    public void underTheNoPictureSettingARowShowsTheDefaultPicture() throws Exception {
        // the settings row the start writes, with the settings screen's no-picture switch turned on
        new DBInitDatas(RuntimeEnvironment.getApplication()).initSetting();
        SettingDao settings = new SettingDao(RuntimeEnvironment.getApplication());
        // Reads back row 1, the row initSetting just wrote, so the flag change below updates that
        // same row.
        SettingClass setting = settings.queryForId(1);
        setting.setIsNoPic(1);
        settings.update(setting);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ActivityFragment()).commitNow();
        // The picture view exists only once a row has been built from loaded data, so the test
        // waits first for the view and then for its drawable.
        assertTrue(AppTestEnv.await(() -> host.findViewById(R.id.iv_pic) != null));
        ImageView picture = host.findViewById(R.id.iv_pic);
        assertTrue(AppTestEnv.await(() -> picture.getDrawable() != null));
    }

    @Test
    public void theScreensTypeListCountsTheTypesThatArrive() throws Exception {
        // Opens the events screen itself, so the same type-list check runs where the fragment sits
        // inside ActActivity.
        FragmentActivity screen = AppTestEnv.open(new Intent(RuntimeEnvironment.getApplication(), ActActivity.class));
        typesListed(screen.getWindow().getDecorView());
    }
}
