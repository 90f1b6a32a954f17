package com.teltavia.qijiang.governance.controller.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.teltavia.qijiang.AppTestEnv;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.apiserver.ApiServer;
import com.teltavia.qijiang.governance.controller.fragment.GovernanceMyPolictsFragment;
import com.teltavia.qijiang.CivicLogin;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowDialog;

/** J33: my questions list the signed-in user's own; an answered one is rated with stars. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class GovernanceMyPoliticsActivityTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestEnv.start();
    }

    @Test
    public void myAnsweredQuestionIsRatedWithFourStars() throws Exception {
        CivicLogin.as("13800000003", "abc12345");
        FragmentActivity mine = AppTestEnv.open(new Intent(RuntimeEnvironment.getApplication(), GovernanceMyPoliticsActivity.class));
        GovernanceMyPolictsFragment questions = null;
        for (android.support.v4.app.Fragment f : mine.getSupportFragmentManager().getFragments()) {
            if (f instanceof GovernanceMyPolictsFragment) {
                questions = (GovernanceMyPolictsFragment) f;
            }
        }
        ListView list = questions.getView().findViewById(R.id.mypolicts_xlistview);
        ListAdapter items = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        assertTrue(AppTestEnv.await(() -> items.getCount() == 1));

        items.getView(0, null, list).findViewById(R.id.politics_grade).performClick();
        Dialog stars = ShadowDialog.getLatestDialog();
        stars.getWindow().findViewById(R.id.bt_finish).performClick();
        assertTrue("no star chosen: the dialog stays", stars.isShowing());
        stars.getWindow().findViewById(R.id.img4).performClick();
        stars.getWindow().findViewById(R.id.bt_finish).performClick();
        assertTrue(AppTestEnv.await(() -> !stars.isShowing()));

        String session = CivicLogin.session();
        assertTrue(AppTestEnv.await(() -> {
            try {
                JsonObject q = CivicLogin.post(server.baseUrl() + "wz/myList.html", session)
                        .getAsJsonObject("data").getAsJsonArray("dataList").get(0).getAsJsonObject();
                return q.has("score") && "4".equals(q.get("score").getAsString());
            } catch (Exception e) {
                return false;
            }
        }));
    }
}
