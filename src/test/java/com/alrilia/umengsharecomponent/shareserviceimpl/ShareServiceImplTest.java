/*
 * Checks the share service's sign-in and programmatic share, and the consent gates in
 * XHLShareUtil. Each test starts the runtime with the share module and resumes an activity so
 * there is a foreground screen. The consent flag KET_UMENG is switched on or off before each call.
 * Outcomes arrive through callbacks, so the tests poll with await or idle the loopers before
 * asserting.
 */
package com.alrilia.umengsharecomponent.shareserviceimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.support.v4.app.FragmentActivity;

import com.alrilia.umengsharecomponent.option.XHLShareUtil;
import com.teltavia.basecomponet.config.Configs;
import com.teltavia.basecomponet.config.ShareItemType;
import com.teltavia.basecomponet.entity.PlatformAuthEntity;
import com.teltavia.basecomponet.interfacer.JsUMengCallBack;
import com.teltavia.basecomponet.service.umengsharecomponent.ShareService;
import com.teltavia.basecomponet.utils.XHLSPUtils;
import com.teltavia.videocomponet.VideoShareTestSupport;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.xiaojinzi.component.impl.service.ServiceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShareServiceImplTest {

    @Test
    public void signInThroughTheShareServiceReturnsTheProfile() throws Exception {
        VideoShareTestSupport.start("share");
        // The activity is created and resumed but not kept; the calls below only need a foreground
        // activity to exist.
        Robolectric.buildActivity(FragmentActivity.class).setup();
        Map<String, String> account = new HashMap<>();
        account.put("uid", "qq-openid-1");
        account.put("name", "綦江网友");
        account.put("iconurl", "http://127.0.0.1:9/img/head.png");
        // Supplies the QQ account data the platform-info call returns: uid, name and iconurl.
        UMShareAPI.setAccount(SHARE_MEDIA.QQ, account);
        final PlatformAuthEntity[] profile = new PlatformAuthEntity[1];
        ServiceManager.get(ShareService.class).getPlatformInfo(ShareItemType.QQ.INSTANCE, entity -> {
            profile[0] = entity;
            return Unit.INSTANCE;
        });
        // The profile arrives in a callback, so the test polls until the array slot is filled.
        assertTrue(VideoShareTestSupport.await(() -> profile[0] != null));
        // The uid maps to the open id and name to the nickname. No union id key was given, so the
        // union id comes back as "" and not null.
        assertEquals("qq-openid-1", profile[0].getOpenId());
        assertEquals("綦江网友", profile[0].getNickname());
        assertEquals("a missing union id reads as empty", "", profile[0].getUnionId());
    }

    @Test
    public void aProgrammaticShareWaitsForUmengConsent() throws Exception {
        VideoShareTestSupport.start("share");
        Robolectric.buildActivity(FragmentActivity.class).setup();
        // results[0] counts successes and results[1] counts errors, across both doShare calls.
        final int[] results = new int[2];
        JsUMengCallBack callBack = new JsUMengCallBack() {
            @Override
            public void shareError(Throwable throwable) {
                results[1]++;
            }

            @Override
            public void shareSuccess() {
                results[0]++;
            }
        };
        String json = "{\"shareChannel\":\"WEIXIN\",\"shareUrl\":\"http://127.0.0.1:9/page/news/20015.html\",\"shareTitle\":\"航拍綦江城\"}";
        XHLSPUtils.getInstance().put(Configs.KET_UMENG, false);
        // The call gets the application context from RuntimeHolder rather than an activity.
        ServiceManager.get(ShareService.class).doShare(RuntimeHolder.app(), json, callBack);
        VideoShareTestSupport.idle();
        // After idling with consent off, neither callback has fired.
        assertEquals("without consent nothing is shared", 0, results[0] + results[1]);

        XHLSPUtils.getInstance().put(Configs.KET_UMENG, true);
        ServiceManager.get(ShareService.class).doShare(RuntimeHolder.app(), json, callBack);
        // With consent on, the same request reports one success and no error. The counts are
        // cumulative, so this also shows the first refused call never completed late.
        assertTrue(VideoShareTestSupport.await(() -> results[0] == 1));
        assertEquals(0, results[1]);
    }

    @Test
    public void consentGatesTheSignInCheckToo() throws Exception {
        VideoShareTestSupport.start("share");
        Robolectric.buildActivity(FragmentActivity.class).setup();
        final boolean[] ran = new boolean[1];
        XHLSPUtils.getInstance().put(Configs.KET_UMENG, false);
        // With consent off the block is not run. With consent on it has already run when
        // loginCheck returns, since no idle comes between the call and the assertion.
        XHLShareUtil.loginCheck(() -> {
            ran[0] = true;
            return Unit.INSTANCE;
        });
        assertTrue(!ran[0]);
        XHLSPUtils.getInstance().put(Configs.KET_UMENG, true);
        XHLShareUtil.loginCheck(() -> {
            ran[0] = true;
            return Unit.INSTANCE;
        });
        assertTrue(ran[0]);
    }

    @Test
    public void agreeingToTheShareConsentGoesOnWithTheShare() throws Exception {
        // The privacy-policy module is started too, because shareCheck asks for consent through
        // its dialog.
        VideoShareTestSupport.start("share", "PRIVACYPOLICY");
        FragmentActivity top = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final boolean[] ran = new boolean[1];
        XHLSPUtils.getInstance().put(Configs.KET_UMENG, false);
        // With consent off the block is held while the consent dialog is shown on the top
        // activity. The dialog is tagged with its fully qualified class name. Tapping accept runs
        // the held block after idling.
        XHLShareUtil.shareCheck(() -> {
            ran[0] = true;
            return Unit.INSTANCE;
        });
        VideoShareTestSupport.idle();
        top.getSupportFragmentManager().findFragmentByTag("com.teltavia.privacy.PrivacyUMengDialogFragment")
                .getView().findViewById(com.teltavia.privacypolicydialog.R.id.btnAccept).performClick();
        VideoShareTestSupport.idle();
        assertTrue(ran[0]);
    }

    /**
     * Hands out Robolectric's current application for calls that need a Context.
     */
    private static final class RuntimeHolder {
        static Application app() {
            return org.robolectric.RuntimeEnvironment.getApplication();
        }
    }
}
