/*
 * Logs in through the app, collects news item 20001 over the raw API, then opens the personal
 * centre and follows its collect row to MyCollectionActivity. The list must hold exactly that
 * item, bound as a NewsEntity and drawn in a row that shows its title. The last step presses the
 * delete bar and checks that it stays visible.
 */
package com.teltavia.usercomponent.mycollections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.teltavia.basecomponet.entity.NewsEntity;
import com.teltavia.qijiang.ApiLogin;
import com.teltavia.qijiang.AppTestEnv;
import com.teltavia.qijiang.activity.DetailTestViews;
import com.teltavia.qijiang.activity.firstpage.AppLogin;
import com.teltavia.qijiang.activity.firstpage.PersonalCenterActivity;
import com.teltavia.usercomponent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** My collections, opened from the personal centre: the user's collected news shows in the news component's row layout. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class MyCollectionActivityTest {

    @Test
    public void opensFromThePersonalCentreWithItsNewsRows() throws Exception {
        // Starts the environment first to get the base URL for the direct collect request.
        String base = AppTestEnv.start().baseUrl();
        AppLogin.as("13800000003", "abc12345");
        // The item is collected before the screen opens, so the first load already contains it.
        ApiLogin.post(base + "collect.html", ApiLogin.session() + "&sourceId=20001&sourceType=1");
        PersonalCenterActivity center = (PersonalCenterActivity) AppTestEnv.open(new Intent(RuntimeEnvironment.getApplication(), PersonalCenterActivity.class));
        // The collect row's id comes from the app module's R, not this component's, since the
        // personal centre belongs there.
        center.findViewById(com.teltavia.qijiang.R.id.ll_collect).performClick();
        MyCollectionActivity collections = (MyCollectionActivity) AppTestEnv.open(shadowOf(center).getNextStartedActivity());

        RecyclerView list = collections.findViewById(R.id.mainRc);
        assertTrue(AppTestEnv.await(() -> list.getAdapter().getItemCount() == 1));
        // Idles after the count matches so the row is laid out before the child count is checked.
        AppTestEnv.idle();
        assertEquals(1, list.getChildCount());
        // Checks the bound entity's title through the adapter's data. The next line checks the
        // drawn text.
        assertEquals("綦江新闻客户端全新上线", ((NewsEntity) ((MyCollectionRcAdapterXHL<?>) list.getAdapter()).getData().get(0)).getTitle());
        assertNotNull("its row shows its title", DetailTestViews.text(list.getChildAt(0), "綦江新闻客户端全新上线"));
        // the delete bar sends no id, so the server refuses it and the bar stays
        collections.findViewById(R.id.linear_delete).performClick();
        AppTestEnv.idle();
        assertEquals(View.VISIBLE, collections.findViewById(R.id.linear_delete).getVisibility());
    }
}
