/*
 * Drives the my-posts screen in Robolectric: it opens MeTieZiActivity, moves news_child_pager to
 * page 1, then clicks the iv_back icon of each TieZiMyPolictsFragment found among the child
 * fragments of the fragment in linear_content, and expects the activity to be finishing.
 */
package com.teltavia.qijiang.governance.controller.fragment;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.teltavia.qijiang.AppTestEnv;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.MeTieZiActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** The 问政 tab of my posts: its back icon leaves the screen. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class TieZiMyPolictsFragmentTest {

    @Test
    public void theBackIconLeavesMyPosts() throws Exception {
        AppTestEnv.start();
        FragmentActivity posts = AppTestEnv.open(new Intent(RuntimeEnvironment.getApplication(), MeTieZiActivity.class));
        ((ViewPager) posts.findViewById(R.id.news_child_pager)).setCurrentItem(1); // 问政
        // Runs between the page switch and the fragment lookup, so the lookup sees the fragments
        // as they are after the move to page 1.
        AppTestEnv.idle();
        Fragment tabs = posts.getSupportFragmentManager().findFragmentById(R.id.linear_content);
        // If no child is a TieZiMyPolictsFragment, nothing is clicked, and the assertion below
        // fails unless the screen finishes on its own.
        for (Fragment tab : tabs.getChildFragmentManager().getFragments()) {
            if (tab instanceof TieZiMyPolictsFragment) {
                tab.getView().findViewById(R.id.iv_back).performClick();
            }
        }
        assertTrue(posts.isFinishing());
    }
}
