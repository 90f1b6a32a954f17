/*
 * Robolectric tests of ChannelActivity, which receives the shown column names in "iteminformation"
 * and the hidden ones in "iteminformationother". Clicking a name moves it to the other grid, and
 * pressing back returns both lists with RESULT_OK. The first test hides one column and adds
 * another, then reads the result. The second seeds the database with five bottom-menu entries and
 * two columns under the fifth, hosts the F5_fourf_QiJiang fragment, and checks that its sort
 * button starts ChannelActivity with the columns split by isSelected.
 */
package com.teltavia.qijiang.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.GridView;

import com.teltavia.qijiang.AppTestEnv;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.fivepage.F5_fourf_QiJiang;
import com.teltavia.qijiang.dao.MenuDao;
import com.teltavia.qijiang.dataclass.GetColumnRequestDataClass.ColumnsInfo;
import com.teltavia.qijiang.dataclass.MenuClass;
import com.teltavia.qijiang.db.DatabaseHelper;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowActivity;

/** The "+" column manager: hides and adds columns and hands both lists back; a tab's sort button opens it. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class ChannelActivityTest {

    @Before
    public void setUp() throws Exception {
        AppTestEnv.start();
    }

    @Test
    public void hidingAndAddingColumnsComesBackAsTheNewOrder() throws Exception {
        // the intent the home tab builds for its "+" button
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChannelActivity.class);
        intent.putStringArrayListExtra("iteminformation", new ArrayList<>(Arrays.asList("推荐", "视频", "本地")));
        intent.putStringArrayListExtra("iteminformationother", new ArrayList<>(Arrays.asList("问政")));
        FragmentActivity channels = AppTestEnv.open(intent);

        GridView shown = channels.findViewById(R.id.channel_user_grid);
        GridView hidden = channels.findViewById(R.id.channel_other_grid);
        // Position 1 of the shown grid is 视频, which moves to the hidden list.
        shown.performItemClick(null, 1, 1);
        // At this point the hidden grid's first item is 问政; as the result below shows, it joins
        // the end of the shown list.
        hidden.performItemClick(null, 0, 0);
        // Runs pending main-looper work first, so the result is built after both moves.
        AppTestEnv.idle();
        // Back hands both lists back as the activity's result.
        channels.onBackPressed();

        ShadowActivity shadow = shadowOf(channels);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(Arrays.asList("推荐", "本地", "问政"),
                shadow.getResultIntent().getStringArrayListExtra("iteminformation"));
        assertEquals(Arrays.asList("视频"),
                shadow.getResultIntent().getStringArrayListExtra("iteminformationother"));
    }

    @Test
    public void theSortButtonOfTheFifthTabsColumnsOpensTheColumnManager() throws Exception {
        // the bottom menu and the columns of its fifth entry as the start stores them: one shown, one hidden
        Context app = RuntimeEnvironment.getApplication();
        // Entries menu0 to menu4; the fifth one's parentId, menu4, is the parent code given to
        // both columns.
        for (int i = 0; i < 5; i++) {
            MenuClass menu = new MenuClass();
            menu.parentId = "menu" + i;
            new MenuDao(app).create(menu);
        }
        for (String name : new String[]{"便民热线", "问政"}) {
            ColumnsInfo column = new ColumnsInfo();
            column.setName(name);
            column.setParentCode("menu4");
            column.setTempletCode("HOT_PHONE_PLF");
            // isSelected 1 means shown and 0 means hidden: 便民热线 is shown and 问政 is hidden.
            column.isSelected = name.equals("问政") ? 0 : 1;
            DatabaseHelper.getHelper(app).getDao(ColumnsInfo.class).create(column);
        }
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, and the idle lets it finish loading the stored
        // columns before the sort button is clicked.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new F5_fourf_QiJiang()).commitNow();
        AppTestEnv.idle();

        host.findViewById(R.id.id_rotat_imageView).performClick();
        // The click only records the intent; its component and lists are checked against the
        // seeded split.
        Intent sort = shadowOf(host).getNextStartedActivity();
        assertEquals(ChannelActivity.class.getName(), sort.getComponent().getClassName());
        assertEquals(Arrays.asList("便民热线"), sort.getStringArrayListExtra("iteminformation"));
        assertEquals(Arrays.asList("问政"), sort.getStringArrayListExtra("iteminformationother"));
    }
}
