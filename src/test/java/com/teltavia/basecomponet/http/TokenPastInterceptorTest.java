/*
 * Saves a logged-in user with a token, then submits a report through ReportDialogFragment so a
 * request carrying that token goes out. The answer is expected to open the force-login dialog and
 * clear the login. The test checks the dialog's hint text and that its button starts
 * LoginActivity. The @After hook closes the singleton dialog and clears the saved user so neither
 * carries over into the next test.
 */
package com.teltavia.basecomponet.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.alrilia.umengsharecomponent.share.dialog.ReportDialogFragment;
import com.teltavia.basecomponet.R;
import com.teltavia.basecomponet.dbclass.UserClass;
import com.teltavia.basecomponet.utils.ForceLoginSingletonDialog;
import com.teltavia.basecomponet.utils.UserUtils;
import com.teltavia.usercomponent.login.LoginActivity;
import com.teltavia.videocomponet.VideoShareTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TokenPastInterceptorTest {

    @After
    public void closeDialog() {
        ForceLoginSingletonDialog.INSTANCE.disMiss();
        // Without this, the user saved at the start of the test stays in storage and later tests
        // would begin logged in.
        UserUtils.clearUserInfo();
    }

    /**
     * An answer saying the login expired (a token the server no longer knows) opens the
     * force-login dialog, logs the user out, and its button leads to the login screen.
     */
    @Test
    public void anExpiredLoginOpensTheForceLoginDialogWhichLeadsToLogin() throws Exception {
        VideoShareTestSupport.start("user");
        UserClass user = new UserClass();
        user.setToken("token-the-server-dropped");
        // Marks the saved user as logged in before the request. The later assertFalse on isLogin
        // then shows that this state was cleared.
        user.setIs_login(1);
        UserUtils.saveUserInfo(user);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The report dialog serves only to send a request that carries the saved token.
        ReportDialogFragment report = ReportDialogFragment.newInstance("20015", 1, 0);
        report.show(activity.getSupportFragmentManager(), "report");
        VideoShareTestSupport.idle();
        android.support.v7.widget.RecyclerView reasons = report.getDialog().findViewById(
                com.alrilia.umengsharecomponent.R.id.rv_fragment_report_dialog_report_item_list);
        // Without measure and layout the list has no view holders, and position 0 would return
        // null.
        reasons.measure(0, 0);
        reasons.layout(0, 0, 1080, 1000);
        // A reason is picked first, then submit is pressed.
        reasons.findViewHolderForAdapterPosition(0).itemView.performClick();
        report.getDialog().findViewById(com.alrilia.umengsharecomponent.R.id.btn_fragment_report_dialog_submit).performClick();

        // The dialog appears only after the network answer arrives, so await polls the fragment
        // manager for the tag instead of checking once.
        assertTrue(VideoShareTestSupport.await(() ->
                activity.getSupportFragmentManager().findFragmentByTag("TAG_RELEASE_DIALOG") != null));
        VideoShareTestSupport.idle();
        assertFalse(UserUtils.isLogin());
        DialogFragment force = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("TAG_RELEASE_DIALOG");
        TextView why = force.getDialog().findViewById(R.id.tvRedHint);
        // The exact message the dialog shows for a login that expired or was used elsewhere.
        assertEquals("您的账号登录已过期或已在其他地方登录，请重新登录", why.getText().toString());

        force.getDialog().findViewById(R.id.tvNewsNoteOk).performClick();
        VideoShareTestSupport.idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
