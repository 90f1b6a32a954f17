package com.teltavia.qijiang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.teltavia.qijiang.AppTestEnv;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.dataclass.GetColumnRequestDataClass;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** The home tile 直播 opens the live room: its column's tabs under the title. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class LivingRoomActivityTest {

    @Before
    public void setUp() throws Exception {
        AppTestEnv.start();
    }

    @Test
    public void theLiveRoomShowsItsColumnTabs() throws Exception {
        Activity home = Robolectric.setupActivity(Activity.class); // the screen of the tile
        GetColumnRequestDataClass.ColumnsInfo info = new GetColumnRequestDataClass.ColumnsInfo();
        info.id = "1243";
        info.templetCode = "NEWS_CHILD_NOTOP_PLF";
        info.parentCode = "1220.1221";
        info.code = "1220.1221.1243";
        LivingRoomActivity.start(home, info);
        FragmentActivity room = AppTestEnv.open(shadowOf(home).getNextStartedActivity());
        assertEquals("直播", ((TextView) room.findViewById(R.id.tv_top_title)).getText().toString());
        View tabs = room.getSupportFragmentManager().findFragmentById(R.id.linear_content).getView();
        assertTrue(tabs.isShown() && tabs.getHeight() > 0);
    }
}
