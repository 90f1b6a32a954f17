/*
 * Opens another user's zone as a feed row's avatar does: a moment whose userId is 10003 is passed
 * under zoneparams while a different user is logged in. The test waits for the zone header to show
 * 东溪老街 and for the moment list to fill. Every listed moment must then belong to user 10003.
 */
package com.teltavia.qijiang.find.controller.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.teltavia.qijiang.AppTestEnv;
import com.teltavia.qijiang.ApiLogin;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.apiserver.ApiServer;
import com.teltavia.qijiang.find.dataclass.MomentsParamsDataLisInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** Another user's zone shows that user and only that user's moments. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class MyZoneActivityTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestEnv.start();
    }

    @Test
    public void anotherUsersZoneShowsThemAndTheirMoments() throws Exception {
        ApiLogin.as("13800000001", "qj123456");
        // The intent of a feed row's avatar (BaseDelegate.goToZone): the row's moment
        MomentsParamsDataLisInfo moment = new MomentsParamsDataLisInfo();
        // Only id and userId are set, and the listed moments must follow userId, not the logged-in
        // account.
        moment.id = "30001";
        moment.userId = "10003";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyZoneActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("zoneparams", moment);
        intent.putExtras(bundle);
        FragmentActivity zone = AppTestEnv.open(intent);

        ListView list = zone.findViewById(R.id.xlvFind);
        // The moments sit in the wrapped adapter. The header views come before them in this outer
        // adapter.
        HeaderViewListAdapter adapter = (HeaderViewListAdapter) list.getAdapter();
        // the zone's header, after the list's own pull header
        TextView name = (TextView) adapter.getView(adapter.getHeadersCount() - 1, null, list).findViewById(R.id.tvUserName);
        assertTrue(AppTestEnv.await(() -> "东溪老街".contentEquals(name.getText())));
        // The list may fill later than the name, so it is awaited on its own.
        assertTrue(AppTestEnv.await(() -> adapter.getWrappedAdapter().getCount() > 0));
        // An empty list would pass this loop, which is why a count above zero is awaited first.
        for (int i = 0; i < adapter.getWrappedAdapter().getCount(); i++) {
            assertEquals("10003", ((MomentsParamsDataLisInfo) adapter.getWrappedAdapter().getItem(i)).userId);
        }
    }
}
