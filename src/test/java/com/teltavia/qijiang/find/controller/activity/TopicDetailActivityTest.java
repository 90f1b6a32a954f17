/*
 * Opens the topic detail screen with the intent from topicPage, which carries a topic with only
 * its id set, so every name on the page must come from the test server. The first test waits for
 * the name in the list header, taps the hot tab and checks that the pager moved to its second
 * page. The second test signs in, taps the post button, opens the captured intent, and checks that
 * the post screen's inserted-topic grid shows the topic.
 */
package com.teltavia.qijiang.find.controller.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.teltavia.qijiang.AppTestEnv;
import com.teltavia.qijiang.ApiLogin;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.find.dataclass.MomentsTopicDataClass;
import com.teltavia.qijiang.find.view.CommonViewpagerView;
import com.teltavia.qijiang.view.XListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** A topic's page shows the topic in its list header, the "hot" tab turns the pager to the hot list, and its post button opens the post screen with the topic. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class TopicDetailActivityTest {

    @Before
    public void setUp() throws Exception {
        // Only the server's start is needed; neither test queries it directly.
        AppTestEnv.start();
    }

    /** The intent the find page's topic row builds */
    private static Intent topicPage() {
        // Only the id is filled, so a matching name on screen proves the page loaded the topic
        // from the server.
        MomentsTopicDataClass.MomentsTopicDataListInfo topic = new MomentsTopicDataClass.MomentsTopicDataListInfo();
        topic.id = "71001";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicDetailActivity.class);
        Bundle bundle = new Bundle();
        // The topic travels as a Serializable under the "gototopicdetail" key.
        bundle.putSerializable("gototopicdetail", topic);
        intent.putExtra("find_type", "");
        intent.putExtras(bundle);
        return intent;
    }

    @Test
    public void theTopicShowsInTheHeaderAndTheHotTabTurnsThePager() throws Exception {
        FragmentActivity page = AppTestEnv.open(topicPage());

        XListView list = page.findViewById(R.id.xlvTopDetail);
        // The header with the topic name sits inside the XListView, so it is looked up through the
        // list.
        TextView name = list.findViewById(R.id.tvTopicName);
        // The name arrives asynchronously; contentEquals compares it with the CharSequence the
        // TextView holds.
        assertTrue(AppTestEnv.await(() -> "我眼中的綦江".contentEquals(name.getText())));
        list.findViewById(R.id.tvHotTopic).performClick();
        AppTestEnv.idle();
        // Page index 1 is where the hot tab turns the pager.
        assertEquals(1, ((CommonViewpagerView) list.findViewById(R.id.vpTopicFragmentPager)).getCurrentItem());
    }

    @Test
    public void postingFromATopicCarriesTheTopicToThePostScreen() throws Exception {
        ApiLogin.as("13800000001", "qj123456");
        FragmentActivity page = AppTestEnv.open(topicPage());
        TextView name = page.findViewById(R.id.xlvTopDetail).findViewById(R.id.tvTopicName);
        // Waiting for the name first ensures the topic is loaded before it is handed to the post
        // screen.
        assertTrue(AppTestEnv.await(() -> "我眼中的綦江".contentEquals(name.getText())));
        page.findViewById(R.id.llReleasePost).performClick();

        // The started intent is opened as a real activity so that the post screen builds its views
        // from that intent.
        FragmentActivity release = AppTestEnv.open(shadowOf(page).getNextStartedActivity());
        GridView topics = release.findViewById(R.id.gvInsertTopic);
        assertEquals(View.VISIBLE, topics.getVisibility());
        // The grid's first cell, built fresh from its adapter, must name the carried topic.
        assertEquals("我眼中的綦江", ((TextView) topics.getAdapter().getView(0, null, topics).findViewById(R.id.tvTopicContent)).getText().toString());
    }
}
