/*
 * Binds and unbinds a QQ account on the third-party account screen. setUp logs in, sets the Umeng
 * flag in shared preferences and registers a QQ account with UMShareAPI for the sign-in to return.
 * tearDown clears that account again. The test reads the QQ row's state text, clicks once to bind,
 * then clicks again and confirms the dialog to unbind, waiting for each server reply.
 */
package com.teltavia.usercomponent.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltavia.basecomponet.config.Configs;
import com.teltavia.basecomponet.utils.XHLSPUtils;
import com.teltavia.qijiang.AppTestEnv;
import com.teltavia.usercomponent.LoggedIn;
import com.teltavia.usercomponent.R;
import com.teltavia.usercomponent.Routed;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowAlertDialog;

/** Third-party accounts: the states (getabs.html); QQ is bound after its sign-in (bindoa.html) and unbound after confirming (unboa.html). */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class BindThirdAccountActivityTest {

    @Before
    public void setUp() throws Exception {
        LoggedIn.as("13800000002", "abc12345");
        XHLSPUtils.getInstance().put(Configs.KET_UMENG, true);
        UMShareAPI.setAccount(SHARE_MEDIA.QQ, Map.of("openid", "qq-open-10002", "screen_name", "古剑山下"));
    }

    @After
    public void tearDown() {
        // Passing null removes the registered account so later tests get no QQ sign-in.
        UMShareAPI.setAccount(SHARE_MEDIA.QQ, null);
    }

    @Test
    public void bindsAndUnbindsQq() throws Exception {
        BindThirdAccountActivity activity = (BindThirdAccountActivity) Routed.open("user", "user.bindthirdaccountactivity");
        TextView qq = activity.findViewById(R.id.tvBindQQ);
        assertTrue(AppTestEnv.await(() -> "点击绑定".contentEquals(qq.getText())));
        assertEquals("QQ", ((TextView) ((ViewGroup) activity.findViewById(R.id.llBindQQ)).getChildAt(0)).getText().toString());
        // The bound phone is masked: of its eleven digits the first three and last three stay and
        // the middle five become stars.
        assertEquals("the bound phone", "138*****002", ((TextView) activity.findViewById(R.id.tvPhoneNumber)).getText().toString());

        // Clicking while unbound starts the QQ sign-in with the account registered in setUp. The
        // label turns to the unbind text once the binding is accepted.
        activity.findViewById(R.id.llBindQQ).performClick();
        assertTrue(AppTestEnv.await(() -> "解绑".contentEquals(qq.getText())));

        // Clicking while bound only opens a confirmation. The positive button sends the unbind
        // request.
        activity.findViewById(R.id.llBindQQ).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppTestEnv.await(() -> "点击绑定".contentEquals(qq.getText())));
    }
}
