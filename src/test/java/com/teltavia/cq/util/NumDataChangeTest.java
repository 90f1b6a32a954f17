/*
 * Checks NumDataChange's count formatting in two places: once as a bound short-video row shows the
 * comment count, and once by calling the companion formatter directly. Counts below ten thousand
 * keep their digits, and from ten thousand up they are shown in units of 万.
 */
package com.teltavia.cq.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.teltavia.basecomponet.entity.NewsEntity;
import com.teltavia.videocomponet.R;
import com.teltavia.videocomponet.VideoShareTestSupport;
import com.teltavia.videocomponet.adapter.DouyinAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NumDataChangeTest {

    /** The short-video list shows a large comment count in units of ten thousand. */
    @Test
    public void theVideoListShowsLargeCommentCountsInTenThousands() throws Exception {
        VideoShareTestSupport.start();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        // The adapter is built around the list it is attached to, and a row is only bound once the
        // list is measured and laid out.
        DouyinAdapter adapter = new DouyinAdapter(list);
        list.setAdapter(adapter);
        List<NewsEntity> videos = new ArrayList<>();
        NewsEntity video = new NewsEntity();
        video.setId("30001");
        video.setReplyCount("12345");
        video.setDetailShowViewCount("0");
        videos.add(video);
        adapter.setDataList(videos);
        // measure(0, 0) passes UNSPECIFIED specs, and layout then gives 1080×1920 bounds. Without
        // this, findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        TextView count = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.commentCountTv);
        // 12345 / 10000 = 1.2345, shown with one decimal as 1.2 and followed by 万+.
        assertEquals("1.2万+", count.getText().toString());
    }

    @Test
    public void countsKeepTheirValueUpToTenThousandAndTextThatIsNoNumberStays() throws Exception {
        VideoShareTestSupport.start();
        // 9999 keeps its digits, and 10000 becomes a plain 1万 with no decimal and no plus.
        assertEquals("9999", NumDataChange.Companion.onlyShowNumText("9999"));
        assertEquals("1万", NumDataChange.Companion.onlyShowNumText("10000"));
        // A null count shows as 0.
        assertEquals("0", NumDataChange.Companion.onlyShowNumText(null));
        assertEquals("1", NumDataChange.Companion.onlyShowNumText(" "));
        // Text that already ends in a plus sign is returned as given.
        assertEquals("10+", NumDataChange.Companion.onlyShowNumText("10+"));
    }
}
