/*
 * Checks that the home banner, inflated from its layout and given a three-item BannerAdapter,
 * builds its inner RecyclerView with three items and then settles on position 1 with no touch
 * input. A scroll listener collects every settled position into a list, and the final await polls
 * that list.
 */
package com.teltavia.basecomponet.customview.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.teltavia.basecomponet.customview.banner.callback.SimpleOnScrollListener;
import com.teltavia.basecomponet.entity.NewsEntity;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.adapter.BannerAdapter;
import com.teltavia.videocomponet.VideoShareTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class XHLAdViewTest {

    /** The home page's banner shows its carousel news and moves on to the next one by itself. */
    @Test
    public void theHomeBannerScrollsToTheNextNewsByItself() throws Exception {
        VideoShareTestSupport.start();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        View page = View.inflate(activity, R.layout.home_page_banner, null);
        activity.setContentView(page);
        XHLAdView banner = page.findViewById(R.id.bannerView);
        // Positions the banner reports as settled, in the order they arrive. onIdle fills the list
        // and the await condition at the end reads it.
        List<Integer> settled = new ArrayList<>();
        banner.setOnScrollListener(new SimpleOnScrollListener() {
            @Override
            public void onIdle(int position) {
                settled.add(position);
            }
        });
        List<NewsEntity> news = new ArrayList<>();
        // Builds three items with ids 20001 to 20003. Their image URLs point at the test server,
        // so image loading goes to a local address.
        for (int i = 1; i <= 3; i++) {
            NewsEntity item = new NewsEntity();
            item.setId("2000" + i);
            item.setTitle("轮播新闻" + i);
            item.setImages(VideoShareTestSupport.server().baseUrl() + "img/banner" + i + ".png");
            news.add(item);
        }
        banner.setAdapter(new BannerAdapter(news));
        VideoShareTestSupport.idle();
        // The banner's first child is cast to RecyclerView. The item count check shows that all
        // three items passed through BannerAdapter into that list.
        RecyclerView ads = (RecyclerView) banner.getChildAt(0);
        assertEquals(3, ads.getAdapter().getItemCount());
        assertTrue(ads.getChildCount() > 0);

        // Position 1 is the second item, so reaching it with no user input is the automatic scroll
        // under test.
        assertTrue(VideoShareTestSupport.await(() -> settled.contains(1)));
    }
}
