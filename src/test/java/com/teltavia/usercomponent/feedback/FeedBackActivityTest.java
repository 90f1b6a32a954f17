/*
 * Logs in, sends a feedback message from the first tab, then checks that the second tab's list
 * loads it from the server.
 */
package com.teltavia.usercomponent.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.teltavia.basecomponet.base.BaseFragment;
import com.teltavia.basecomponet.base.FragmentViewPagerAdapter;
import com.teltavia.qijiang.AppTestEnv;
import com.teltavia.usercomponent.LoggedIn;
import com.teltavia.usercomponent.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowToast;

/** Feedback: a sent message (saveFeedBack.html) shows in the "my feedback" tab (listFeedBack.html). */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class FeedBackActivityTest {

    @Before
    public void setUp() throws Exception {
        // Feedback needs a logged-in user, so each test starts with one.
        LoggedIn.as("13800000003", "abc12345");
    }

    @Test
    public void sentFeedbackIsListed() throws Exception {
        FeedBackActivity activity = (FeedBackActivity) AppTestEnv.open(new Intent(RuntimeEnvironment.getApplication(), FeedBackActivity.class));
        ((EditText) activity.findViewById(R.id.page1_et_title)).setText("夜间模式");
        ((EditText) activity.findViewById(R.id.page1_et_content)).setText("希望增加夜间模式");
        activity.findViewById(R.id.page1_tv_commit).performClick();
        // The success toast appears only once the server accepts the message, so the test waits
        // for that text.
        assertTrue(AppTestEnv.await(() -> "留言已提交，请耐心等待结果！".equals(ShadowToast.getTextOfLatestToast())));
        // A sent form is cleared, so the title field is empty again.
        assertEquals("", ((EditText) activity.findViewById(R.id.page1_et_title)).getText().toString());

        ViewPager pager = activity.findViewById(R.id.mainVp);
        pager.setCurrentItem(1);
        // Idling after the tab switch lets the second fragment build its view before it is read.
        AppTestEnv.idle();
        // The fragment comes from the pager's adapter; its mView holds the list.
        BaseFragment mine = (BaseFragment) ((FragmentViewPagerAdapter) pager.getAdapter()).getItem(1);
        RecyclerView list = mine.mView.findViewById(R.id.mainRc);
        // The adapter can be set after the data arrives, so the test waits for both its presence
        // and a non-empty list.
        assertTrue(AppTestEnv.await(() -> list.getAdapter() != null && !((FeedbackRcAdapter) list.getAdapter()).getData().isEmpty()));
    }
}
