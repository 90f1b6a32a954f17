/*
 * Robolectric tests that drive the web screen the way the app does and check what the page is
 * told. Each test calls WebTestApp.start first, then either opens X5WebActivity through the intent
 * that X5WebActivity.start records, or through WebComponentService. It then acts on the page
 * through the JavaScript bridge, an extension function or a fragment callback, and checks the last
 * URL or script handed to the WebView. Some tests share outside state: the server's view counts,
 * service and module registrations, the share account, and files in the reader temp folder. Those
 * tests read that state before acting, or restore it afterwards.
 */
package com.teltavia.x5webviewcomponent;

import static com.teltavia.x5webviewcomponent.WebTestApp.idle;
import static com.teltavia.x5webviewcomponent.WebTestApp.lastLoaded;
import static com.teltavia.x5webviewcomponent.WebTestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.google.gson.JsonParser;
import com.teltavia.basecomponet.config.WebViewIntentParam;
import com.teltavia.basecomponet.customview.universal.XHLTopBar;
import com.teltavia.basecomponet.entity.NewsEntity;
import com.teltavia.basecomponet.service.umengsharecomponent.ShareService;
import com.teltavia.basecomponet.service.x5webviewcomponent.WebComponentService;
import com.teltavia.x5webviewcomponent.activity.X5WebActivity;
import com.teltavia.x5webviewcomponent.customview.WebStandardTheme;
import com.teltavia.x5webviewcomponent.extension.WebExtensionKt;
import com.teltavia.x5webviewcomponent.sharefile.X5TbsFileServicePageActivity;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.xiaojinzi.component.impl.application.ModuleManager;
import com.xiaojinzi.component.impl.service.ServiceManager;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The plain Application is the one Robolectric creates; app and server state come from
 * WebTestApp.start, which each test calls itself, except the theme test, which needs neither.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class X5WebActivityTest {

    /**
     * Both the id and the informationId get the given id, and the url points at the server's page
     * for it. For example, "20001" gives baseUrl + "h5/news/20001.html", the URL the first test
     * expects the page to load.
     */
    private static NewsEntity news(String id) {
        NewsEntity news = new NewsEntity();
        news.setId(id);
        news.setInformationId(id);
        // Source type 1 is the same type that viewCount asks the server about.
        news.setSourceType(1);
        news.setUrl(WebTestApp.baseUrl() + "h5/news/" + id + ".html");
        return news;
    }

    /** Opens the web screen with the intent X5WebActivity.start builds from the calling screen. */
    private static X5WebActivity open(NewsEntity news, WebViewIntentParam param) {
        // Robolectric records the intent that start sends from this caller instead of launching
        // the screen. The recorded intent is then read back, so the screen receives exactly the
        // extras that start put in.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        X5WebActivity.start(caller, news, param);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        X5WebActivity activity = Robolectric.buildActivity(X5WebActivity.class, intent).setup().get();
        // idle runs before the activity is returned, so callers see the screen after its queued
        // start-up work.
        idle();
        return activity;
    }

    /**
     * Asks the server's detail route for source type 1 and the given id, and returns
     * data.viewCount. A network error or a missing field throws.
     */
    private static int viewCount(String id) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(WebTestApp.baseUrl()
                + "getBusinessDetail.html?sourceType=1&sourceId=" + id).openConnection();
        try (InputStream in = c.getInputStream()) {
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // Gson's getAsInt also parses a numeric string, so a count sent as "3" or as 3 reads
            // the same.
            return JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("data").get("viewCount").getAsInt();
        }
    }

    @Test
    public void aNewsPageOpensUnderItsTitleWithTheBottomBarAndItsReadIsRecorded() throws Exception {
        WebTestApp.start();
        // The count is read before the page opens, so opening it must raise the count. Read
        // afterwards, a read already recorded would not show, and waitFor would wait for a second
        // one.
        int before = viewCount("20001");
        WebViewIntentParam param = new WebViewIntentParam();
        param.setTitleTop("新闻详情");
        X5WebActivity activity = open(news("20001"), param);

        WebView page = WebTestApp.page(activity);
        assertEquals(WebTestApp.baseUrl() + "h5/news/20001.html", lastLoaded(page));
        assertEquals("新闻详情", ((XHLTopBar) activity.findViewById(R.id.tb_fragment_x5_top_bar)).getTitleText());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.wbv_fragment_x5_bottom_bar).getVisibility());
        // The test polls instead of asserting once. A failed request counts as "not yet", so one
        // error does not end the wait.
        assertTrue("the read reaches the server", waitFor(() -> {
            try {
                return viewCount("20001") > before;
            } catch (Exception e) {
                return false;
            }
        }));
    }

    @Test
    public void theTopBarButtonTextTakesTheCallersOpaqueColour() throws Exception {
        WebTestApp.start();
        WebViewIntentParam param = new WebViewIntentParam();
        param.setRightButtonText("完成");
        // The alpha byte is FF, so the colour is fully opaque; the top bar must give back exactly
        // this int.
        param.setRightButtonTextColor(0xFFE53935);
        X5WebActivity activity = open(news("20002"), param);

        assertEquals(0xFFE53935, ((XHLTopBar) activity.findViewById(R.id.tb_fragment_x5_top_bar)).getOperationButtonTextColor());
    }

    /** The standard web theme made with its defaults gives the default more icon, not -1. */
    @Test
    public void theStandardThemeWithItsDefaultsGivesTheMoreIcon() {
        // This test needs neither the server nor a screen.
        assertEquals(R.drawable.icon_top_bar_more, new WebStandardTheme().getRightButtonImageResourceId());
    }

    @Test
    public void theBridgeShowsThePagesConfirmAndCallsItsCallbackOnOk() throws Exception {
        WebTestApp.start();
        WebView page = WebTestApp.page(open(news("20002"), new WebViewIntentParam()));

        // The JSON names both callbacks. Only the positive button is clicked below, so only onOk
        // may reach the page.
        WebTestApp.bridge(page).appConfirm("{\"title\":\"提示\",\"msg\":\"确定提交？\",\"callback\":\"onOk\",\"callbackCancel\":\"onCancel\"}");
        idle();
        // The cast fails if the latest dialog shown is not the bridge's AlertDialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        // The callback name becomes a javascript: URL with an empty argument list.
        assertEquals("javascript:onOk()", lastLoaded(page));
    }

    @Test
    public void theCommentComposerHandsTheCommentToThePage() throws Exception {
        WebTestApp.start();
        X5WebActivity activity = open(news("20003"), new WebViewIntentParam());
        WebView page = WebTestApp.page(activity);

        // With isShowLocation "0", the composer's location background must be GONE, as the next
        // assertion checks.
        WebTestApp.bridge(page).openAppCommentView("{\"isShowLocation\":\"0\"}", "onComment");
        idle();
        // The composer is found by its tag in the web activity's support fragment manager.
        DialogFragment composer = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("BottomCommentDialog");
        assertNotNull(composer);
        assertEquals(View.GONE, composer.getDialog().findViewById(R.id.v_fragment_bottom_comment_dialog_location_bg).getVisibility());
        ((EditText) composer.getDialog().findViewById(R.id.et_fragment_bottom_comment_dialog_content)).setText("写得好");
        idle();
        // Clicking release sends the typed text to the onComment function named in the bridge
        // call.
        composer.getDialog().findViewById(R.id.tv_fragment_bottom_comment_dialog_release).performClick();
        idle();

        String call = lastLoaded(page);
        assertTrue(call, call.startsWith("javascript:onComment(\""));
        // The comment reaches the page as one JSON string argument, so its inner quotes arrive
        // escaped. In this Java source, \\\" stands for \" in the URL, giving for example
        // \"content\":\"写得好\". An anonymity flag the test never set arrives as "0".
        assertTrue(call, call.contains("\\\"content\\\":\\\"写得好\\\"") && call.contains("\\\"isAnonymous\\\":\\\"0\\\""));
        // After release the composer has been removed from the activity.
        assertFalse(composer.isAdded());
    }

    @Test
    public void aTextGoesToThePageFunctionAsAStringLiteral() throws Exception {
        WebTestApp.start();
        X5WebActivity activity = open(news("20006"), new WebViewIntentParam());

        WebExtensionKt.callJSFunctionOn(activity.findViewById(R.id.wv_fragment_x5_page), "onScan", "It's 100%");
        assertEquals("javascript:onScan(\"It's 100\\u0025\")", lastLoaded(WebTestApp.page(activity)));
    }

    @Test
    public void theWeixinSignInHandsItsUnionIdToThePage() throws Exception {
        WebTestApp.start();
        // Remembers whether the share module was already registered, so the finally block
        // unregisters it only if this test added it.
        boolean shareStarted = ServiceManager.get(ShareService.class) != null;
        ModuleManager.getInstance().register("share");
        // The account carries both a uid and a unionid; the expected call shows that the page
        // receives the unionid, not the uid.
        UMShareAPI.setAccount(SHARE_MEDIA.WEIXIN, Map.of("uid", "wx-open-1", "unionid", "wx-union-1"));
        try {
            WebView page = WebTestApp.page(open(news("20006"), new WebViewIntentParam()));
            WebTestApp.bridge(page).weixinSessionToken("onWeixin");
            assertTrue(waitFor(() -> "javascript:onWeixin(\"wx-union-1\")".equals(lastLoaded(page))));
        } finally {
            // Clearing the account and the registration in finally keeps them from leaking into
            // later tests, even when the assertion fails.
            UMShareAPI.setAccount(SHARE_MEDIA.WEIXIN, null);
            if (!shareStarted) {
                ModuleManager.getInstance().unregister("share");
            }
        }
    }

    @Test
    public void aReturningScreenGetsOnlyAFunctionNameCalledOnThePage() throws Exception {
        WebTestApp.start();
        X5WebActivity activity = open(news("20006"), new WebViewIntentParam());
        // The page's fragment is taken from the activity's container, and its onActivityResult is
        // called directly.
        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.fl_activity_x5_container);

        page.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("callBackFun", "reloadList"));
        // "picked 2 files" is not a bare function name, so it must not be run. The last evaluated
        // script therefore stays "reloadList()" from the first result.
        page.onActivityResult(2, Activity.RESULT_OK, new Intent().putExtra("callBackFun", "picked 2 files"));
        assertEquals("reloadList()", shadowOf(WebTestApp.page(activity)).getLastEvaluatedJavascript());
    }

    @Test
    public void theWebServiceOpensAPlainPageAndCallsTheOpenPagesScript() throws Exception {
        WebTestApp.start();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // openWebActivity takes no activity. The intent it starts is read back from the caller's
        // shadow, and the screen is then built from that intent.
        WebComponentService service = ServiceManager.get(WebComponentService.class);

        service.openWebActivity(WebTestApp.baseUrl() + "h5/news/20004.html", "活动");
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(X5WebActivity.class.getName(), intent.getComponent().getClassName());
        X5WebActivity activity = Robolectric.buildActivity(X5WebActivity.class, intent).setup().get();
        idle();
        // A page opened by URL and title alone has no bottom bar, unlike the news page in the
        // first test.
        assertEquals(View.GONE, activity.findViewById(R.id.wbv_fragment_x5_bottom_bar).getVisibility());

        service.callJSFunction("cq_callBack_praise", 1, 1);
        // Numeric arguments are written unquoted and joined by commas, unlike the quoted text in
        // the string-literal test.
        assertEquals("javascript:cq_callBack_praise(1,1)", lastLoaded(WebTestApp.page(activity)));
    }

    @Test
    public void aFileFromThePageIsDownloadedAndShownOnTheFilePage() throws Exception {
        // The Application is kept because the file screen is started from it, not from the web
        // activity.
        Application app = WebTestApp.start();
        X5WebActivity web = open(news("20005"), new WebViewIntentParam());
        File file = new File(X5TbsFileServicePageActivity.Companion.getTbsReaderTemp(), "notice.html");
        // The old file is deleted first, so the length check below proves a fresh download. If the
        // file is absent, delete simply returns false.
        file.delete();

        // The file URL points at one of the server's own pages. With isShare true, the file screen
        // must show its share button.
        WebTestApp.bridge(WebTestApp.page(web)).xhlShareFile("{\"fileUrl\":\"" + WebTestApp.baseUrl()
                + "h5/news/20005.html\",\"fileName\":\"notice.html\",\"isShare\":true}");
        idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(X5TbsFileServicePageActivity.class.getName(), intent.getComponent().getClassName());
        X5TbsFileServicePageActivity filePage = Robolectric.buildActivity(X5TbsFileServicePageActivity.class, intent).setup().get();

        // The open button becoming visible is the sign that the download has finished, so the test
        // polls for it.
        assertTrue("the file is downloaded", waitFor(() -> filePage.findViewById(R.id.tv_x5_tbs_file_open).getVisibility() == View.VISIBLE));
        assertTrue(file.length() > 0);
        assertEquals(View.VISIBLE, filePage.findViewById(R.id.tv_x5_tbs_file_share).getVisibility());
        assertEquals("notice.html", ((android.widget.TextView) filePage.findViewById(R.id.tv_x5_tbs_file_title)).getText().toString());
    }
}
