/*
 * Walks the organisation certification path from the chooser to the review state. The form is
 * started by the chooser and built from its captured intent. It is filled after the first
 * empty-name toast, given a licence photo through PhotoTaken, and submitted only once the
 * agreement box is ticked. The test then asks the server for the user's authentication state with
 * the session id and token. Finally it returns the form's result to the chooser, which must close
 * itself on it.
 */
package com.teltavia.usercomponent.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.teltavia.basecomponet.utils.UserUtils;
import com.teltavia.qijiang.ApiLogin;
import com.teltavia.qijiang.AppTestEnv;
import com.teltavia.usercomponent.LoggedIn;
import com.teltavia.usercomponent.R;
import com.teltavia.usercomponent.Routed;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowToast;

/**
 * Organisation certification chosen on the certification chooser: the form with its licence photo
 * (uploaded to OSS) is sent (certification/toAuth.html) once the agreement is accepted, then the
 * under-review page opens and the chooser closes.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class MechanismCertificationActivityTest {

    @Before
    public void setUp() throws Exception {
        LoggedIn.as("13800000007", "abc12345");
        PhotoTaken.grantPermissions();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void submitsTheOrganisationForReview() throws Exception {
        ChooseCertificationActivity chooser = (ChooseCertificationActivity) Routed.open("user", "user.choosecertificationactivity");
        chooser.findViewById(R.id.ivMechanismCertification).performClick();
        // The intent is kept because it is needed again to hand the form's result back to the
        // chooser.
        Intent formIntent = shadowOf(chooser).getNextStartedActivity();
        MechanismCertificationActivity form = (MechanismCertificationActivity) AppTestEnv.open(formIntent);

        assertEquals("提交", ((TextView) form.findViewById(R.id.btnCircleSubmit)).getText().toString());
        assertEquals("【用户协议】", ((TextView) form.findViewById(R.id.tvUserAgreement)).getText().toString());
        assertEquals("【隐私政策】", ((TextView) form.findViewById(R.id.tvPrivacyPolicy)).getText().toString());
        assertEquals("请输入机构名称", ((EditText) form.findViewById(R.id.etMechanismName)).getHint().toString());
        // An empty form stops at the first check, the organisation name, with the same text as
        // that field's hint.
        form.findViewById(R.id.btnCircleSubmit).performClick();
        assertEquals("请输入机构名称", ShadowToast.getTextOfLatestToast());
        type(form, R.id.etMechanismName, "綦江区融媒体中心");
        type(form, R.id.etSocialName, "12500222MB1234567X");
        type(form, R.id.etContactName, "张明");
        type(form, R.id.etContactPhone, "02348661234");
        type(form, R.id.etMechanismAddress, "綦江区文龙街道");
        form.findViewById(R.id.ivAddBusinessLicense).performClick();
        PhotoTaken.into(form);
        // The licence URL is filled only after the upload finishes, so the test waits for it
        // through the form's getter before submitting.
        assertTrue(AppTestEnv.await(() -> !form.getMNetImgUrl().isEmpty()));

        // All fields and the photo are set, so the only failing check left is the unticked
        // agreement.
        form.findViewById(R.id.btnCircleSubmit).performClick();
        assertEquals("请查看【用户协议】和【隐私政策】并同意", ShadowToast.getTextOfLatestToast());
        // Ticks the agreement, so the next submit passes every check.
        form.findViewById(R.id.ivIsAgree).performClick();
        form.findViewById(R.id.btnCircleSubmit).performClick();
        assertTrue(AppTestEnv.await(form::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        // On success the form starts the under-review page as well as finishing.
        assertEquals(UnderReviewActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());

        String session = "appId=17&sessionId=" + UserUtils.getUserInfo().getSessionId() + "&token=" + UserUtils.getUserInfo().getToken();
        // The server reports -1 in data while the request is under review, as the message states.
        assertEquals("the request stays under review", -1, ApiLogin.post(AppTestEnv.start().baseUrl() + "user/isAuthenticatedV2.html", session).get("data").getAsInt());

        // Robolectric does not deliver the form's result by itself, so the test passes it. The OK
        // result must make the chooser finish.
        shadowOf(chooser).receiveResult(formIntent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        assertTrue(chooser.isFinishing());
    }
}
