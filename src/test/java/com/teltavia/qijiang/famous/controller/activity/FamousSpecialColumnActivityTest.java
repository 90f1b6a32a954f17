/*
 * Opens a columnist's page as the followed grid does: a RecommendDataListInfo holding only id
 * 70001, under recommendData. The test waits for the name to load, taps follow, and waits for the
 * followed view. It confirms through mj/my.html that the server stored the follow, then taps
 * followed to unfollow and waits for follow to reappear. Everything else about the columnist must
 * come from the page's own fetch by id.
 */
package com.teltavia.qijiang.famous.controller.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.teltavia.qijiang.ApiLogin;
import com.teltavia.qijiang.AppTestEnv;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.apiserver.ApiServer;
import com.teltavia.qijiang.dao.UserDao;
import com.teltavia.qijiang.dataclass.UserClass;
import com.teltavia.qijiang.famous.dataclass.RecommendDataClass;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** A columnist's page shows the columnist and its articles, and a logged-in user follows it. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class FamousSpecialColumnActivityTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestEnv.start();
    }

    @Test
    public void theColumnistsPageShowsItAndAFollowSticks() throws Exception {
        // Following needs a logged-in user. ApiLogin.session() later reuses this login.
        ApiLogin.as("13800000001", "qj123456");
        // The intent the "my followed" grid builds for a columnist
        RecommendDataClass.RecommendDataListInfo item = new RecommendDataClass.RecommendDataListInfo();
        item.id = "70001";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FamousSpecialColumnActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("recommendData", item);
        intent.putExtras(bundle);
        FragmentActivity page = AppTestEnv.open(intent);

        View root = page.getWindow().getDecorView();
        TextView name = root.findViewById(R.id.author_name);
        // Awaited, because the name only appears after the page's request is answered.
        assertTrue(AppTestEnv.await(() -> "綦江文史馆".contentEquals(name.getText())));
        View follow = root.findViewById(R.id.famous_head_focus);
        // Before the tap the user does not follow 70001, so the follow view is the one shown.
        assertEquals(View.VISIBLE, follow.getVisibility());
        follow.performClick();
        View followed = root.findViewById(R.id.famous_head_focused);
        // Follow and followed are separate views, and the page swaps which one is visible after
        // the tap.
        assertTrue(AppTestEnv.await(() -> followed.getVisibility() == View.VISIBLE));

        // The follow is kept: the columnist is among "my followed" on the server
        assertTrue(ApiLogin.post(server.baseUrl() + "mj/my.html", ApiLogin.session()).toString().contains("綦江文史馆"));

        followed.performClick(); // the server keeps follows across tests
        // The page is back in its starting state, and 70001 is no longer followed on the server.
        assertTrue(AppTestEnv.await(() -> follow.getVisibility() == View.VISIBLE));
    }
}
