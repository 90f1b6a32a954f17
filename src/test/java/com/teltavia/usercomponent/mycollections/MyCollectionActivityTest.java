package com.teltavia.usercomponent.mycollections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.teltavia.qijiang.AppTestEnv;
import com.teltavia.qijiang.activity.firstpage.AppLogin;
import com.teltavia.qijiang.activity.firstpage.PersonalCenterActivity;
import com.teltavia.usercomponent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** My collections, opened from the personal centre: its two seeded rows show in the news component's row layouts. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class MyCollectionActivityTest {

    @Test
    public void opensFromThePersonalCentreWithItsNewsRows() throws Exception {
        AppTestEnv.start();
        AppLogin.as("13800000003", "abc12345");
        PersonalCenterActivity center = (PersonalCenterActivity) AppTestEnv.open(new Intent(RuntimeEnvironment.getApplication(), PersonalCenterActivity.class));
        center.findViewById(com.teltavia.qijiang.R.id.ll_collect).performClick();
        MyCollectionActivity collections = (MyCollectionActivity) AppTestEnv.open(shadowOf(center).getNextStartedActivity());

        RecyclerView list = collections.findViewById(R.id.mainRc);
        AppTestEnv.idle();
        assertEquals(2, list.getChildCount());
        assertEquals(1, list.getAdapter().getItemViewType(0));
        assertNotNull(list.getChildAt(0).findViewById(com.teltavia.newscomponet.R.id.tvinfoLabel));
        // the delete bar sends no id, so the server refuses it and the bar stays
        collections.findViewById(R.id.linear_delete).performClick();
        AppTestEnv.idle();
        assertEquals(View.VISIBLE, collections.findViewById(R.id.linear_delete).getVisibility());
    }
}
