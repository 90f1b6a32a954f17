package com.teltavia.qijiang.fragement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.teltavia.qijiang.AppTestEnv;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.main.MainActicityBottomMenu;
import com.teltavia.qijiang.dataclass.CloudQJColumnDataClass;
import com.teltavia.qijiang.dataclass.CloudQJNewsDataClass;
import com.teltavia.qijiang.ApiLogin;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowToast;

/** J19: the 云綦江 tab's hot feed; a signed-in user with no subscriptions is offered a column and subscribes to it; the subscribed feed narrows as a column is unsubscribed. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class CloudQiJiangV2FragmentTest {

    @Before
    public void setUp() throws Exception {
        AppTestEnv.start();
    }

    private static int dataOf(RecyclerView list) {
        return list.getAdapter() == null ? -1 : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** Like AppTestEnv.await, letting the main thread's clock run so that delayed posts are due. */
    private static boolean awaitPosted(BooleanSupplier condition) throws InterruptedException {
        return AppTestEnv.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }

    @Test
    public void theHotFeedLoadsAndARecommendedColumnIsSubscribed() throws Exception {
        ApiLogin.as("13800000001", "qj123456");
        MainActicityBottomMenu main = (MainActicityBottomMenu) AppTestEnv.open(AppTestEnv.throughWelcome());
        main.findViewById(R.id.rl_bottom_menu3).performClick();
        AppTestEnv.idle();
        RecyclerView hot = main.findViewById(R.id.rv_fragment_cloud_qijiang_hot);
        assertTrue(AppTestEnv.await(() -> dataOf(hot) >= 3)); // the news of column 3420 and its sub-columns
        for (int i = 0; i < 10; i++) AppTestEnv.idle(); // any later answer to the first page has come
        assertEquals("each item once", dataOf(hot), ((BaseQuickAdapter<?, ?>) hot.getAdapter()).getData().stream()
                .map(item -> ((CloudQJNewsDataClass.CloudQJNewsEntity) item).getId()).distinct().count());

        main.findViewById(R.id.tv_fragment_cloud_qijiang_v2_tab_2).performClick();
        AppTestEnv.idle();
        RecyclerView bottom = main.findViewById(R.id.rv_fragment_cloud_qijiang_subscription_news_list);
        assertTrue(awaitPosted(() -> dataOf(bottom) == 1));
        BaseQuickAdapter<?, ?> recommended = (BaseQuickAdapter<?, ?>) bottom.getAdapter();
        assertEquals("綦江公安", ((CloudQJColumnDataClass.Column) recommended.getData().get(0)).getName());

        RecyclerView.ViewHolder row = recommended.createViewHolder(bottom, recommended.getItemViewType(0));
        ((RecyclerView.Adapter) recommended).onBindViewHolder(row, 0);
        row.itemView.findViewById(R.id.iv_item_cloud_qj_subscription_status).performClick();
        // the answer clears the manager's one-request guard, which the next tap in this process needs
        assertTrue(awaitPosted(() -> main.getString(R.string.cloud_qijiang_subscribe_succeed).equals(ShadowToast.getTextOfLatestToast())));
        assertTrue("the server keeps the subscription", awaitPosted(() -> {
            try {
                return ApiLogin.post(AppTestEnv.start().baseUrl() + "qj/columns/list.html", ApiLogin.session() + "&isFollow=1")
                        .toString().contains("綦江公安");
            } catch (Exception e) {
                return false;
            }
        }));
    }

    @Test
    public void theSubscribedFeedHoldsTheFollowedColumnsAndDropsAnUnsubscribedOne() throws Exception {
        ApiLogin.as("13800000002", "abc12345");
        String url = AppTestEnv.start().baseUrl();
        ApiLogin.post(url + "qj/columns/follow.html", ApiLogin.session() + "&columnsId=3501&type=1");
        ApiLogin.post(url + "qj/columns/follow.html", ApiLogin.session() + "&columnsId=3502&type=1");
        MainActicityBottomMenu main = (MainActicityBottomMenu) AppTestEnv.open(AppTestEnv.throughWelcome());
        main.findViewById(R.id.rl_bottom_menu3).performClick();
        AppTestEnv.idle();
        main.findViewById(R.id.tv_fragment_cloud_qijiang_v2_tab_2).performClick();
        AppTestEnv.idle();
        RecyclerView feed = main.findViewById(R.id.rv_fragment_cloud_qijiang_subscription_news_list);
        assertTrue("the news of 綦江发布 and 綦江公安 only", awaitPosted(() -> dataOf(feed) == 2));

        BaseQuickAdapter<?, ?> news = (BaseQuickAdapter<?, ?>) feed.getAdapter();
        int police = ((CloudQJNewsDataClass.CloudQJNewsEntity) news.getData().get(0)).getColumnsName().equals("綦江公安") ? 0 : 1;
        RecyclerView.ViewHolder row = news.createViewHolder(feed, news.getItemViewType(police));
        ((RecyclerView.Adapter) news).onBindViewHolder(row, police);
        row.itemView.findViewById(R.id.iv_item_cloud_qj_subscription_header_status).performClick();
        assertTrue(awaitPosted(() -> dataOf(feed) == 1 && "綦江发布".equals(
                ((CloudQJNewsDataClass.CloudQJNewsEntity) ((BaseQuickAdapter<?, ?>) feed.getAdapter()).getData().get(0)).getColumnsName())));
        assertTrue(!ApiLogin.post(url + "qj/columns/list.html", ApiLogin.session() + "&isFollow=1").toString().contains("綦江公安"));
    }
}
