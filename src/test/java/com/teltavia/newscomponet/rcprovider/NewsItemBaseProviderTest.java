/*
 * Opens the video column in the generator host and waits until news 20017 is listed. It then taps
 * rows and checks which screen starts and how the row's view count changes. position finds a news
 * id in the adapter data. tap converts that index to an adapter position, scrolls there, clicks
 * the row, and returns the intent the host started. setUp fills the host and rc fields, and the
 * helpers share them.
 */
package com.teltavia.newscomponet.rcprovider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.teltavia.basecomponet.base.AllProviderMutiRcAdapter;
import com.teltavia.basecomponet.entity.ColumnsInfo;
import com.teltavia.basecomponet.entity.NewsEntity;
import com.teltavia.basecomponet.fragmentgenerator.GeneratorFragmentActivity;
import com.teltavia.dyvideobusiness.activity.TikTokDetailActivity;
import com.teltavia.newscomponet.R;
import com.teltavia.qijiang.ApiLogin;
import com.teltavia.qijiang.AppTestEnv;
import com.teltavia.x5webviewcomponent.activity.X5WebActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** The news rows of a column list and where a tap on one leads. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class NewsItemBaseProviderTest {

    private GeneratorFragmentActivity host;
    private RecyclerView rc;

    @Before
    public void setUp() throws Exception {
        AppTestEnv.start();
        ColumnsInfo column = new ColumnsInfo();
        column.setId("1232");
        column.setName("视频");
        column.setTempletCode("NEWS_VIDEO_PLF");
        Activity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GeneratorFragmentActivity.Companion.start(caller, column);
        host = (GeneratorFragmentActivity) AppTestEnv.open(shadowOf(caller).getNextStartedActivity());
        rc = host.findViewById(R.id.mainRc);
        // Up to 100 rounds of 300 ms until 20017 appears. If it never does, position stays -1 and
        // the later tap fails.
        for (int i = 0; i < 100 && position("20017") < 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            AppTestEnv.idle();
        }
    }

    private AllProviderMutiRcAdapter<?> adapter() {
        return (AllProviderMutiRcAdapter<?>) rc.getAdapter();
    }

    /**
     * Returns an index in the adapter's data, not a RecyclerView position. It returns -1 when no
     * adapter is attached or the id is absent. Every item is cast to NewsEntity.
     */
    private int position(String id) {
        if (rc.getAdapter() == null) return -1;
        for (int i = 0; i < adapter().getData().size(); i++) {
            if (id.equals(((NewsEntity) adapter().getData().get(i)).getId())) return i;
        }
        return -1;
    }

    private Intent tap(String id) throws Exception {
        // Adding the header count turns a data index into an adapter position: data index 3 with
        // one header is position 4.
        int at = position(id) + adapter().getHeaderLayoutCount();
        rc.scrollToPosition(at);
        // Idling after the scroll lets the layout pass create the row's view holder. Without it,
        // the lookup below could return null.
        shadowOf(Looper.getMainLooper()).idle();
        rc.findViewHolderForAdapterPosition(at).itemView.performClick();
        AppTestEnv.idle();
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void tappingAVerticalVideoOpensTheShortVideoDetailAndCountsTheView() throws Exception {
        // the list shows the server's count, which tests that played the video have raised: the tap counts one more
        int served = ApiLogin.post(AppTestEnv.start().baseUrl() + "getBusinessDetail.html", "appId=17&sourceId=20017")
                .getAsJsonObject("data").get("viewCount").getAsInt();
        Intent detail = tap("20017");
        assertEquals(TikTokDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("20017", ((NewsEntity) detail.getSerializableExtra("EXTRA_NEWS_ITEM_INFO")).getId());
        // The raised count is read back from the row's entity in the adapter data after the tap.
        assertEquals(String.valueOf(served + 1), ((NewsEntity) adapter().getData().get(position("20017"))).getViewCount());
    }

    /** In the standard edition a news row opens the component's own web page. */
    @Test
    public void aStandardEditionRowOpensTheWebPage() throws Exception {
        ((NewsEntity) adapter().getData().get(position("20015"))).setStandardEditionEnabled(true);
        Intent web = tap("20015");
        // The null check sits inside the assertion, so a screen that never started fails with the
        // intent's text instead of a NullPointerException.
        assertTrue(String.valueOf(web), web != null && X5WebActivity.class.getName().equals(web.getComponent().getClassName()));
    }

    /** A view count sent with a decimal part is still counted up on a tap. */
    @Test
    public void aDecimalViewCountIsCountedUp() throws Exception {
        ((NewsEntity) adapter().getData().get(position("20017"))).setViewCount("5100.0");
        Intent detail = tap("20017");
        assertEquals(TikTokDetailActivity.class.getName(), detail.getComponent().getClassName());
        // "5100.0" must become "5101": the decimal part is dropped and the count rises by one.
        assertEquals("5101", ((NewsEntity) adapter().getData().get(position("20017"))).getViewCount());
    }
}
