/*
 * Drives the 云綦江 tab of the main screen and its column list against the test server. dataOf reads
 * adapter sizes, top compares vertical positions inside a row, awaitPosted lets delayed posts run
 * while waiting, assertNamedUnderItsLogo checks a column cell's real layout, and pullDown sends a
 * drag to the list's parent. Subscriptions made through the UI or the API persist on the server.
 * The two subscription tests sign in as different users, and the category test needs no sign-in.
 */
package com.teltavia.qijiang.fragement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.teltavia.qijiang.AppTestEnv;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.CloudQiJiangColumnListActivity;
import com.teltavia.qijiang.activity.DetailTestViews;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowToast;

/** The 云綦江 tab's hot feed; a signed-in user with no subscriptions is offered a column, subscribes to it and pulls its news in; the subscribed feed shows each news under its column and narrows as a column is unsubscribed; a category lists its columns, each named under its logo. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class CloudQiJiangV2FragmentTest {

    @Before
    public void setUp() throws Exception {
        AppTestEnv.start();
    }

    /**
     * -1 tells "no adapter yet" apart from an empty list; a non-null adapter must be a
     * BaseQuickAdapter.
     */
    private static int dataOf(RecyclerView list) {
        return list.getAdapter() == null ? -1 : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /**
     * Adds getTop of each view from view up to row, so with text at 40 inside a block at 100 the
     * result is 140; row must be view itself, giving 0, or one of its ancestors.
     */
    private static int top(View view, View row) {
        int y = 0;
        for (View v = view; v != row; v = (View) v.getParent()) {
            y += v.getTop();
        }
        return y;
    }

    /** Like AppTestEnv.await, letting the main thread's clock run so that delayed posts are due. */
    private static boolean awaitPosted(BooleanSupplier condition) throws InterruptedException {
        return AppTestEnv.await(() -> {
            // Each poll moves the main looper's clock forward 50 ms and runs what became due, so
            // work posted with a delay runs during the wait.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }

    @Test
    public void theHotFeedLoadsAndARecommendedColumnIsSubscribed() throws Exception {
        ApiLogin.as("13800000001", "qj123456");
        MainActicityBottomMenu main = (MainActicityBottomMenu) AppTestEnv.open(AppTestEnv.throughWelcome());
        // The third bottom menu item opens the 云綦江 tab.
        main.findViewById(R.id.rl_bottom_menu3).performClick();
        AppTestEnv.idle();
        RecyclerView hot = main.findViewById(R.id.rv_fragment_cloud_qijiang_hot);
        assertTrue(AppTestEnv.await(() -> dataOf(hot) >= 3)); // the news of column 3420 and its sub-columns
        for (int i = 0; i < 10; i++) AppTestEnv.idle(); // any later answer to the first page has come
        // Comparing the size with the number of distinct ids fails if any news item was added
        // twice.
        assertEquals("each item once", dataOf(hot), ((BaseQuickAdapter<?, ?>) hot.getAdapter()).getData().stream()
                .map(item -> ((CloudQJNewsDataClass.CloudQJNewsEntity) item).getId()).distinct().count());

        // The second tab is the subscription page; with no subscriptions it lists recommended
        // columns.
        main.findViewById(R.id.tv_fragment_cloud_qijiang_v2_tab_2).performClick();
        AppTestEnv.idle();
        RecyclerView bottom = main.findViewById(R.id.rv_fragment_cloud_qijiang_subscription_news_list);
        // Waits for one item that is laid out with a height, since the cell checks below measure
        // real layout.
        assertTrue(awaitPosted(() -> dataOf(bottom) == 1 && bottom.getChildCount() == 1 && bottom.getChildAt(0).getHeight() > 0));
        BaseQuickAdapter<?, ?> recommended = (BaseQuickAdapter<?, ?>) bottom.getAdapter();
        // In this state the data items are Column objects, not news.
        assertEquals("綦江公安", ((CloudQJColumnDataClass.Column) recommended.getData().get(0)).getName());

        // the grid's cell on screen names its column and subscribes through its status
        View cell = bottom.getChildAt(0);
        assertNamedUnderItsLogo(cell, "綦江公安");
        cell.findViewById(R.id.iv_item_cloud_qj_subscription_status).performClick();
        // the answer clears the manager's one-request guard, which the next tap in this process needs
        assertTrue(awaitPosted(() -> main.getString(R.string.cloud_qijiang_subscribe_succeed).equals(ShadowToast.getTextOfLatestToast())));
        assertTrue("the server keeps the subscription", awaitPosted(() -> {
            try {
                // Asks the server for the user's followed columns on every poll; any failure
                // counts as not yet.
                return ApiLogin.post(AppTestEnv.start().baseUrl() + "qj/columns/list.html", ApiLogin.session() + "&isFollow=1")
                        .toString().contains("綦江公安");
            } catch (Exception e) {
                return false;
            }
        }));

        // pulled down, the page shows the news of the column just subscribed, in rows on screen
        pullDown(bottom);
        // After the refresh every item must be news of 綦江公安, so no recommended Column remains.
        assertTrue(awaitPosted(() -> dataOf(bottom) >= 1 && bottom.getChildCount() >= 1 && bottom.getChildAt(0).getHeight() > 0
                && ((BaseQuickAdapter<?, ?>) bottom.getAdapter()).getData().stream().allMatch(n -> n instanceof CloudQJNewsDataClass.CloudQJNewsEntity
                && "綦江公安".equals(((CloudQJNewsDataClass.CloudQJNewsEntity) n).getColumnsName()))));
    }

    /** A cell of a column grid: the name under the logo, shown with room for it (two lines at most, not cut), and the status shown. */
    private static void assertNamedUnderItsLogo(View cell, String name) {
        TextView text = cell.findViewById(R.id.tv_item_cloud_qj_subscription_name);
        View logo = cell.findViewById(R.id.iv_item_cloud_qj_subscription_image);
        View status = cell.findViewById(R.id.iv_item_cloud_qj_subscription_status);
        assertEquals(name, text.getText().toString());
        assertTrue("the name is shown with a width", text.isShown() && text.getWidth() > 0 && text.getHeight() > 0);
        // The name's top must be at or below the logo's bottom, both measured from the cell.
        assertTrue("the name is under the logo", top(text, cell) >= top(logo, cell) + logo.getHeight());
        // getLayout is read after the cell has been shown with a height, so the text has a layout.
        int lines = text.getLayout().getLineCount();
        // An ellipsis count of zero on the last line means the name was not cut.
        assertTrue("the whole name in one or two lines", lines <= 2 && text.getLayout().getEllipsisCount(lines - 1) == 0);
        assertTrue("the status is shown", status.isShown() && status.getWidth() > 0 && status.getHeight() > 0);
    }

    /** A finger drawn down over the list, as the list's parent receives it. */
    private static void pullDown(View list) throws InterruptedException {
        // The gesture goes to the parent so the refresh layout around the list can take it.
        ViewGroup parent = (ViewGroup) list.getParent();
        // Starts at the list's horizontal middle, 10 px below its top, in the parent's
        // coordinates.
        float x = list.getLeft() + list.getWidth() / 2f;
        float y = list.getTop() + 10;
        long down = SystemClock.uptimeMillis();
        parent.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Twenty moves, 10 ms and 30 px apart, draw the finger 600 px down in 200 ms; the lift
        // comes at 220 ms.
        for (int i = 1; i <= 20; i++) {
            parent.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE, x, y + i * 30, 0));
        }
        parent.dispatchTouchEvent(MotionEvent.obtain(down, down + 220, MotionEvent.ACTION_UP, x, y + 600, 0));
        AppTestEnv.idle();
    }

    @Test
    public void theSubscribedFeedHoldsTheFollowedColumnsAndDropsAnUnsubscribedOne() throws Exception {
        ApiLogin.as("13800000002", "abc12345");
        String url = AppTestEnv.start().baseUrl();
        // Following 3501 and 3502 through the API before the screen opens gives a feed of exactly
        // those two columns.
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
        // The order of the two news items is not fixed, so the police column's index is found
        // first.
        int police = ((CloudQJNewsDataClass.CloudQJNewsEntity) news.getData().get(0)).getColumnsName().equals("綦江公安") ? 0 : 1;
        // The row is built and bound directly, apart from the RecyclerView, so it can be measured
        // at a chosen width.
        RecyclerView.ViewHolder row = news.createViewHolder(feed, news.getItemViewType(police));
        ((RecyclerView.Adapter) news).onBindViewHolder(row, police);
        // the row shows its column and, under it, the news title
        CloudQJNewsDataClass.CloudQJNewsEntity item = (CloudQJNewsDataClass.CloudQJNewsEntity) news.getData().get(police);
        // Measured at an exact 720 px width with unlimited height, then laid out, so positions and
        // heights are real.
        row.itemView.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        row.itemView.layout(0, 0, row.itemView.getMeasuredWidth(), row.itemView.getMeasuredHeight());
        TextView column = DetailTestViews.text(row.itemView, "綦江公安");
        TextView title = DetailTestViews.text(row.itemView, item.getTitle());
        assertNotNull("the news title", title);
        assertTrue("the title is under the column's name", top(title, row.itemView) >= top(column, row.itemView) + column.getHeight());
        // Tapping the status in the bound row's header unsubscribes 綦江公安.
        row.itemView.findViewById(R.id.iv_item_cloud_qj_subscription_header_status).performClick();
        // The feed must drop to the one news item of 綦江发布.
        assertTrue(awaitPosted(() -> dataOf(feed) == 1 && "綦江发布".equals(
                ((CloudQJNewsDataClass.CloudQJNewsEntity) ((BaseQuickAdapter<?, ?>) feed.getAdapter()).getData().get(0)).getColumnsName())));
        // The server's followed list must no longer hold the column.
        assertTrue(!ApiLogin.post(url + "qj/columns/list.html", ApiLogin.session() + "&isFollow=1").toString().contains("綦江公安"));
    }

    @Test
    public void aCategoryListsItsColumnsInAGrid() throws Exception {
        // as a category chip of the hot feed opens it
        CloudQiJiangColumnListActivity.start(RuntimeEnvironment.getApplication(), "3421", "政务");
        FragmentActivity columns = AppTestEnv.open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        RecyclerView list = columns.findViewById(R.id.rv_fragment_cloud_qijiang_column_list);
        // Waits until both columns are laid out and shown, since the cell checks use real layout.
        assertTrue(awaitPosted(() -> list.getChildCount() == 2 && list.getChildAt(0).isShown() && list.getChildAt(0).getHeight() > 0));
        assertNamedUnderItsLogo(list.getChildAt(0), "綦江发布");
        assertNamedUnderItsLogo(list.getChildAt(1), "綦江公安");
    }
}
