/*
 * Checks that the short-video service resolves to DouYinComponentServiceImpl and that its two
 * entry points start TikTokDetailActivity with the right extras. The feed opens for a single
 * video, which is marked as not a list, or for a list with a position, video type and column id.
 * The intents are read from the shadow of the activity set up before each test.
 */
package com.teltavia.dyvideobusiness.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.teltavia.basecomponet.entity.NewsEntity;
import com.teltavia.basecomponet.service.dyvideocomponent.DouYinComponentService;
import com.teltavia.dyvideobusiness.activity.TikTokDetailActivity;
import com.teltavia.qijiang.AppTestEnv;
import com.xiaojinzi.component.impl.service.ServiceManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** The short-video service as the app registers it opens the detail feed for one video or for a list at a position. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class DouYinComponentServiceImplTest {

    private FragmentActivity top;

    @Before
    public void setUp() throws Exception {
        AppTestEnv.start();
        // The resumed activity the service starts from. Its shadow records each started intent in
        // order.
        top = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private static NewsEntity video(String id) {
        NewsEntity video = new NewsEntity();
        video.setId(id);
        return video;
    }

    @Test
    public void opensTheFeedForOneVideoOrAList() {
        DouYinComponentService service = ServiceManager.get(DouYinComponentService.class);
        // Fails if the service manager resolves the interface to any other implementation.
        assertTrue(service instanceof DouYinComponentServiceImpl);

        service.gotoDYDetailActivity(video("20017"));
        Intent one = shadowOf(top).getNextStartedActivity();
        assertEquals(TikTokDetailActivity.class.getName(), one.getComponent().getClassName());
        assertEquals("20017", ((NewsEntity) one.getSerializableExtra(TikTokDetailActivity.EXTRA_NEWS_ITEM_INFO)).getId());
        // The default is true, so a missing extra also fails the check.
        assertFalse(one.getBooleanExtra(TikTokDetailActivity.EXTRA_LIST_OR_NOT, true));

        // Wrapped in an ArrayList because List.of is immutable and the list travels as a
        // Serializable extra.
        List<NewsEntity> list = new ArrayList<>(List.of(video("20015"), video("20016")));
        service.gotoDYDetailActivityWithListData(list, 1, 1, true, null, "1");
        Intent many = shadowOf(top).getNextStartedActivity();
        // Reading back the second id, 20016, shows the list keeps its order through the intent.
        assertEquals("20016", ((List<?>) many.getSerializableExtra(TikTokDetailActivity.EXTRA_NEWS_LIST_INFO)).stream()
                .map(x -> ((NewsEntity) x).getId()).toArray()[1]);
        assertEquals(1, many.getIntExtra(TikTokDetailActivity.EXTRA_CURRENT_POS, -1));
        assertEquals(1, many.getIntExtra(TikTokDetailActivity.EXTRA_VIDEO_TYPE, -1));
        // The column id extra comes back as an empty string, not null.
        assertEquals("", many.getStringExtra(TikTokDetailActivity.EXTRA_COLUMNSID));
    }
}
