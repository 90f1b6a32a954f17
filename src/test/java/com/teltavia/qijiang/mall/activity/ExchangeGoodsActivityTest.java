/*
 * Drives the redeem screen under Robolectric. setUp logs in, opens the activity for goods 55002
 * and waits for the goods name to arrive, so every test starts from a loaded page. Each test then
 * picks a way of receiving (collect or post) and presses submit. Collecting ends in a started web
 * activity, while posting without an address only shows a toast. The last test builds its own
 * activity with create() alone and never waits for the goods answer, so the address check must
 * also hold on a page that has not finished loading.
 */
package com.teltavia.qijiang.mall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import com.teltavia.qijiang.AppTestEnv;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.firstpage.AppLogin;
import com.teltavia.qijiang.webview.controller.X5Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowToast;

/** Redeeming goods of the points mall, as the goods page's "exchange" opens it. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class ExchangeGoodsActivityTest {

    /**
     * The loaded activity from setUp; each test clicks on it and reads the activities it starts
     * through its shadow.
     */
    private ExchangeGoodsActivity exchange;

    @Before
    public void setUp() throws Exception {
        AppTestEnv.start();
        AppLogin.as("13800000006", "abc12345");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExchangeGoodsActivity.class);
        intent.putExtra("goodsId", "55002");
        exchange = (ExchangeGoodsActivity) AppTestEnv.open(intent);
        TextView name = exchange.findViewById(R.id.exchange_goods_name);
        // Goods data arrives asynchronously, so without this wait the tests would race the
        // response; the name text becomes the expected goods name only once the answer is applied.
        assertTrue(AppTestEnv.await(() -> "帆布袋".equals(name.getText().toString())));
    }

    /** The whole view is inside the window, as the user sees it. */
    private static boolean onScreen(View view) {
        Rect seen = new Rect();
        // getGlobalVisibleRect can return true for a partly clipped view, so the visible height is
        // also compared with the full height. For example, a 48-pixel button cut to 20 pixels at
        // the window edge fails. A zero height is rejected because an empty view would otherwise
        // match.
        return view.isShown() && view.getGlobalVisibleRect(seen) && seen.height() == view.getHeight() && seen.height() > 0;
    }

    @Test
    public void selfCollectRedeemsAndShowsTheResultPage() throws Exception {
        // the top bar keeps its own height at the top, and the goods lines and the button stay in view
        TextView title = exchange.findViewById(R.id.mall_column_top_title);
        assertEquals("确认兑换", title.getText().toString());
        View bar = exchange.findViewById(R.id.exchange_goods_top_bar_view);
        // The bar must stay under an eighth of the window: on a 1920-pixel decor view it must be
        // less than 240 pixels, which catches a bar stretched to fill the screen.
        assertTrue(bar.getHeight() < exchange.getWindow().getDecorView().getHeight() / 8);
        assertTrue(onScreen(title) && onScreen(exchange.findViewById(R.id.exchange_goods_name))
                && onScreen(exchange.findViewById(R.id.mall_exchange_goods_receive_ways_go_layout))
                && onScreen(exchange.findViewById(R.id.exchange_goods_submit)));
        exchange.findViewById(R.id.mall_exchange_goods_receive_ways_go_layout).performClick();
        exchange.findViewById(R.id.exchange_goods_submit).performClick();
        // Submitting waits on a server answer before anything starts, so peek without consuming
        // until an intent appears, then take it with getNextStartedActivity.
        assertTrue(AppTestEnv.await(() -> shadowOf(exchange).peekNextStartedActivity() != null));
        assertEquals(X5Activity.class.getName(), shadowOf(exchange).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void postWithoutAnAddressAsksForOne() throws Exception {
        exchange.findViewById(R.id.mall_exchange_goods_receive_ways_post_layout).performClick();
        exchange.findViewById(R.id.exchange_goods_submit).performClick();
        // Runs queued main-thread work so the toast from the submit handler is posted before it is
        // read.
        AppTestEnv.idle();
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        // No started activity shows the redeem went no further without an address.
        assertNull(shadowOf(exchange).getNextStartedActivity());
    }

    @Test
    public void postChosenBeforeTheGoodsAnswerAsksForAnAddress() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExchangeGoodsActivity.class).putExtra("goodsId", "55001");
        // Only create() is called and nothing waits, so the clicks below happen before the goods
        // request has answered.
        ExchangeGoodsActivity early = Robolectric.buildActivity(ExchangeGoodsActivity.class, intent).create().get();
        early.findViewById(R.id.mall_exchange_goods_receive_ways_post_layout).performClick();
        early.findViewById(R.id.exchange_goods_submit).performClick();
        // The toast is read at once with no idle, so the address check has to happen within the
        // click itself.
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
    }
}
