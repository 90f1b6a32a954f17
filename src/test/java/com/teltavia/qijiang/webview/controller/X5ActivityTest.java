/*
 * Exercises X5Activity, opened for a news list item through IntentManager, against the test API
 * server. setUp opens the main screen past the welcome screen, starts the article from it and
 * opens that started intent as detail, which every test then uses. Tests call the page's
 * JavaScript bridges directly: JavascriptInterfaceUtils under AppJsObj and
 * JavascriptInterfaceUtils_New under New_AppJsObj. They read the outcome from the web view's last
 * loaded URL, from the next started activity or from views on the screen. Several tests also open
 * further X5Activity screens from detail through the same IntentManager call.
 */
package com.teltavia.qijiang.webview.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltavia.qijiang.ApiLogin;
import com.teltavia.qijiang.AppTestEnv;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.firstpage.LoginActivity;
import com.teltavia.qijiang.apiserver.ApiServer;
import com.teltavia.qijiang.dao.UserDao;
import com.teltavia.qijiang.dataclass.NewListItemDataClass;
import com.teltavia.qijiang.mall.activity.MallMainActivity;
import com.teltavia.qijiang.net.Net;
import com.teltavia.qijiang.util.JavascriptInterfaceUtils;
import com.teltavia.qijiang.util.JavascriptInterfaceUtils_New;
import com.teltavia.qijiang.util.SPreferencesmyy;
import com.teltavia.qijiang.webview.model.IntentManager;
import com.teltavia.qijiang.webview.model.WebViewIntentParam;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

/** The article's web detail page and the bridges its page calls. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class X5ActivityTest {

    /**
     * Source of the base URL for article and page addresses; set again in setUp for each test.
     */
    private ApiServer server;
    /**
     * The article screen every test works on, opened from the intent the main screen started.
     */
    private FragmentActivity detail;

    @Before
    public void setUp() throws Exception {
        server = AppTestEnv.start();
        FragmentActivity main = AppTestEnv.open(AppTestEnv.throughWelcome());
        // as a list item opens its article
        NewListItemDataClass.NewListInfo info = new NewListItemDataClass.NewListInfo();
        // id and informationId are both 20001, the same id later sent as sourceId to the praise
        // calls.
        info.id = "20001";
        info.informationId = "20001";
        info.sourceType = "1";
        info.title = "綦江新闻客户端全新上线";
        info.url = server.baseUrl() + "h5/news/20001.html";
        // The parameters come from nothideTopAndBottom with the title; the first test checks that
        // with them the top bar is shown and the bottom comment view is visible.
        IntentManager.intentToX5WebView(main, IntentManager.nothideTopAndBottom(info.title), info);
        // The call above records its intent on main; opening that recorded intent is what creates
        // the article screen.
        detail = AppTestEnv.open(shadowOf(main).getNextStartedActivity());
    }

    /**
     * The X5 WebView exposes an android.webkit.WebView through getView, and shadowing that view
     * gives access to the last loaded URL and to the registered JavaScript interfaces. The lookup
     * is redone on each call, so it always reads detail's current web view.
     */
    private ShadowWebView page() {
        WebView x5 = detail.findViewById(R.id.mWebView);
        return shadowOf((android.webkit.WebView) x5.getView());
    }

    @Test
    public void theDetailLoadsTheArticleWithItsBarsAndBridges() {
        assertEquals(server.baseUrl() + "h5/news/20001.html", page().getLastLoadedUrl());
        assertTrue(detail.findViewById(R.id.mTopBar).isShown());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.comment_bottom_view).getVisibility());
        assertTrue(page().getJavascriptInterface("AppJsObj") instanceof JavascriptInterfaceUtils);
        assertTrue(page().getJavascriptInterface("New_AppJsObj") instanceof JavascriptInterfaceUtils_New);
    }

    @Test
    public void aRecreatedDetailKeepsOneArticlePage() {
        // Builds a second screen from the same intent and recreates it; exactly one child in
        // linear_content after recreation means the article page is not duplicated.
        X5Activity again = Robolectric.buildActivity(X5Activity.class, detail.getIntent()).setup().recreate().get();
        assertEquals(1, ((ViewGroup) again.findViewById(R.id.linear_content)).getChildCount());
    }

    @Test
    public void aFileInputWithoutAcceptTypesOffersEveryFile() throws Exception {
        // Camera and storage permissions are granted up front, so this test depends on no
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WebView x5 = detail.findViewById(R.id.mWebView);
        // The accept types are a single empty string, the case where no type is given. The
        // callback drops the chosen URIs because only the started chooser is checked.
        x5.getWebChromeClient().onShowFileChooser(x5, uris -> { }, new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[]{""}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return null; }
        });
        Intent chooser = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals("*/*", chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getType());
    }

    @Test
    public void thePageGetsTheSessionBackThroughItsCallback() throws Exception {
        ((JavascriptInterfaceUtils) page().getJavascriptInterface("AppJsObj")).getSessionToken("onToken");
        // Lets the bridge's reply reach the page before the URL is read.
        AppTestEnv.idle();
        // The URL doubles as the failure message. The reply arrives as a javascript: URL that
        // calls onToken.
        assertTrue(page().getLastLoadedUrl(), page().getLastLoadedUrl().startsWith("javascript:onToken("));
    }

    /** A page asking for a login before anyone has signed in on the phone opens the login screen. */
    @Test
    public void aLoginAskedBeforeAnySignInOpensTheLoginScreen() throws Exception {
        // Removes the user stored with id 1, if there is one, so the bridge sees no signed-in
        // user.
        UserDao users = new UserDao(RuntimeEnvironment.getApplication());
        if (users.queryForId(1) != null) {
            users.delete(users.queryForId(1));
        }
        JavascriptInterfaceUtils bridge = (JavascriptInterfaceUtils) page().getJavascriptInterface("AppJsObj");
        // appSessionToken and appForceToken are each called with the same callback and argument,
        // and each must start LoginActivity.
        bridge.appSessionToken("onLogin", 1);
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        bridge.appForceToken("onLogin", 1);
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    /** A link that a page opens with only its top bar flag gets the bottom bar its kind has without flags. */
    @Test
    public void aRedirectWithOnlyTheTopBarFlagOpensTheLink() throws Exception {
        JavascriptInterfaceUtils bridge = (JavascriptInterfaceUtils) page().getJavascriptInterface("AppJsObj");
        // Tail of the JSON; with type 9 the whole string reads
        // {"detailViewType":"9","isShowTop":"1","url":"<base>h5/news/20001.html"}.
        String top = "\",\"isShowTop\":\"1\",\"url\":\"" + server.baseUrl() + "h5/news/20001.html\"}";
        // Each redirect starts one activity, read from detail in turn. The top bar is never
        // hidden, while the bottom bar is hidden for 9 and 8 but kept for 12, since
        // !"12".equals(type) gives true, true, false.
        for (String type : new String[]{"9", "8", "12"}) {
            bridge.redirectUrl("{\"detailViewType\":\"" + type + top);
            WebViewIntentParam opened = (WebViewIntentParam) shadowOf(detail).getNextStartedActivity().getSerializableExtra("intentParam");
            assertFalse(opened.getHideTop());
            assertEquals(!"12".equals(type), opened.getHideBottom());
        }
    }

    /** A bottom bar config that names only its reply list callback leaves the bar as it is. */
    @Test
    public void aBottomBarConfigWithoutItsFlagKeepsTheBar() throws Exception {
        ((JavascriptInterfaceUtils) page().getJavascriptInterface("AppJsObj")).bottomBarConfig("{\"callBack_replyList\":\"onReplyList\"}");
        AppTestEnv.idle();
        // The screen stays open and comment_bg inside the bottom view stays visible, so a config
        // without the bar flag changes neither.
        assertFalse(detail.isFinishing());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.comment_bottom_view).findViewById(R.id.comment_bg).getVisibility());
    }

    @Test
    public void aScannedTextReachesThePageCallbackAsItIs() throws Exception {
        // Only the camera permission is granted. The scan is then started for a result that the
        // test answers itself.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ((JavascriptInterfaceUtils) page().getJavascriptInterface("AppJsObj")).getTwoDimensionalCode("onCode");
        AppTestEnv.idle();
        // Answers the scan request with RESULT_OK and the text It's 100% under codedContent, as a
        // scan screen would.
        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("codedContent", "It's 100%"));
        AppTestEnv.idle();
        assertEquals("javascript:onCode(\"It's 100\\u0025\");", page().getLastLoadedUrl());
    }

    /** A phone that cannot tell where it is gives the page the failure, not coordinates. */
    @Test
    public void aFailedFixReachesThePageAsAFailure() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        ((JavascriptInterfaceUtils) page().getJavascriptInterface("AppJsObj")).getLatLong("onLatLong");
        AppTestEnv.idle();
        // Without a location fix, the page gets a JSON object with empty lat and long and type -1
        // instead of coordinates.
        assertEquals("javascript:onLatLong({\"lat\":\"\",\"long\":\"\",\"type\":\"-1\"});", page().getLastLoadedUrl());
    }

    /** A sign-in link whose code is empty ends its wait instead of failing. */
    @Test
    public void anAuthLinkWithAnEmptyCodeClosesItsWait() throws Exception {
        NewListItemDataClass.NewListInfo info = new NewListItemDataClass.NewListInfo();
        // The code parameter is present but empty.
        info.url = Net.INTERCEPTURL + "?code=";
        IntentManager.intentToX5WebView(detail, IntentManager.nothideTopAndBottom("办事"), info);
        AppTestEnv.open(shadowOf(detail).getNextStartedActivity());
        // The newest dialog, the wait shown while the link is handled, must be closed again.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Opens an auth link of the given level code for a signed-in, verified user; answers the page's last url. */
    private String openAuthLink(String code, String redirect) throws Exception {
        // Signs a user in through the API and marks the account as verified in preferences before
        // the link is opened.
        ApiLogin.as("13800000001", "qj123456");
        SPreferencesmyy.setData(detail, "isAuthenticed", "已认证");
        NewListItemDataClass.NewListInfo info = new NewListItemDataClass.NewListInfo();
        // The redirect is appended as it is, without URL encoding; the redirects passed here carry
        // no query of their own.
        info.url = Net.INTERCEPTURL + "?code=" + code + "&redirect_url=" + redirect;
        IntentManager.intentToX5WebView(detail, IntentManager.nothideTopAndBottom("办事"), info);
        WebView x5 = AppTestEnv.open(shadowOf(detail).getNextStartedActivity()).findViewById(R.id.mWebView);
        // null means the new screen loaded no URL at all.
        return shadowOf((android.webkit.WebView) x5.getView()).getLastLoadedUrl();
    }

    /** An item that asks for the face check (levels 2,3,4) does not open on the identity check alone. */
    @Test
    public void anItemNeedingTheFaceCheckStaysClosedWithoutIt() throws Exception {
        // No URL is loaded: the verification set by openAuthLink is not enough for this code's
        // level.
        assertNull(openAuthLink("ngogzt68xf4ktcxxykuo4djkaes9bsjg", server.baseUrl() + "h5/page/office.html"));
    }

    /** The sign-in token goes along to the app's own pages only. */
    @Test
    public void anAuthLinkToAnotherSiteOpensItWithoutTheToken() throws Exception {
        // A redirect to another site is loaded exactly as given, with no token added.
        assertEquals("https://www.example.org/service.html",
                openAuthLink("7793vjwr91jwttcugo2yf2ad6mqxicyt", "https://www.example.org/service.html"));
        String own = openAuthLink("7793vjwr91jwttcugo2yf2ad6mqxicyt", server.baseUrl() + "h5/page/office.html");
        // The same code with a redirect on the server's own pages gets ?token= appended to that
        // address.
        assertTrue(own, own.startsWith(server.baseUrl() + "h5/page/office.html?token="));
    }

    @Test
    public void thePageKeepsItsDataInTheAppAndOpensNativeScreens() throws Exception {
        JavascriptInterfaceUtils_New bridge = (JavascriptInterfaceUtils_New) page().getJavascriptInterface("New_AppJsObj");
        // A set answers "1", and a later get with the same key answers the stored value.
        assertEquals("1", bridge.appStorage("{\"operate\":\"set\",\"key\":\"h5_city\",\"value\":\"綦江\"}"));
        assertEquals("綦江", bridge.appStorage("{\"operate\":\"get\",\"key\":\"h5_city\"}"));

        ((JavascriptInterfaceUtils) page().getJavascriptInterface("AppJsObj"))
                .pushToController("{\"iOS\":\"\",\"Android\":\"jumpToMallActivity\"}");
        // The Android field names jumpToMallActivity, and the next started activity must be
        // MallMainActivity.
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(MallMainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theCountsAreReadAgainOnReturnFromTheComments() throws Exception {
        TextView praises = detail.findViewById(R.id.tvzanCount);
        // Waits until the praise count has been filled from the server before reading it.
        assertTrue(AppTestEnv.await(() -> !praises.getText().toString().isEmpty()));
        int before = Integer.parseInt(praises.getText().toString());
        // the reader likes the article elsewhere, then comes back from its comment screen
        String session = ApiLogin.as("13800000002", "abc12345");
        // A second account praises article 20001 through the API, so the server count rises by one
        // while this screen still shows the old value; code 0 is the success the test requires.
        assertEquals("0", ApiLogin.post(server.baseUrl() + "doPraise.html", session + "&sourceId=20001&sourceType=1").get("code").getAsString());
        try {
            detail.findViewById(R.id.flCommentShow).performClick();
            // Returning from the comment screen with RESULT_OK must make the screen read the
            // counts again; with before at 3, the text must become 4.
            shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivity(), Activity.RESULT_OK, null);
            assertTrue(AppTestEnv.await(() -> String.valueOf(before + 1).equals(praises.getText().toString())));
        } finally {
            // Withdraws the praise even when the check fails, so the server's count is back to
            // where it was for later tests.
            ApiLogin.post(server.baseUrl() + "cancelPraise.html", session + "&sourceId=20001");
        }
    }
}
