/*
 * Drives the personal verification form through its checks in the order the form applies them.
 * Each press of the send-code button shows the toast for the first missing or wrong field, so the
 * test fills one field per step and asserts the next toast. The sex comes from a three-button
 * bottom dialog, and the nation from a separate list activity whose result the test hands back.
 * The captcha is read from the local api server once the code is requested. After both id-card
 * photos are set, submitting finishes the form with RESULT_OK and starts the record page, which
 * must show the saved name and sex.
 */
package com.teltavia.usercomponent.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.teltavia.basecomponet.customview.BottomDiaogThreeButton;
import com.teltavia.qijiang.AppTestEnv;
import com.teltavia.qijiang.apiserver.ApiServer;
import com.teltavia.usercomponent.LoggedIn;
import com.teltavia.usercomponent.R;
import com.teltavia.usercomponent.Routed;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Personal real-name verification: name, id number, sex, nation (picked on the nation list), phone
 * with its SMS code (getCaptcha.html) and both id-card photos (OSS) are sent (user/gov/save.html);
 * the record page then shows them.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class AuthenticatedActivityTest {

    /**
     * The server returned by AppTestEnv.start(). It is kept so the test can read the captcha
     * issued for the phone.
     */
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        LoggedIn.as("13800000003", "abc12345");
        server = AppTestEnv.start();
        // Grants camera and storage permissions and resets FileProvider's cache so the album can
        // take photos in this test.
        PhotoTaken.grantPermissions();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void submitsTheVerification() throws Exception {
        AuthenticatedActivity form = (AuthenticatedActivity) Routed.open("user", "user.authenticatededitactivity");
        assertEquals("发送验证码", ((TextView) form.findViewById(R.id.btn_sendCode)).getText().toString());
        assertEquals("提交", ((TextView) form.findViewById(R.id.tvSubmit)).getText().toString());
        type(form, R.id.edittext_name, "张明");
        type(form, R.id.edittext_idnumber, "5002221990010112");
        // A 16-digit id number is refused before any code is sent. The 18-digit one below passes,
        // so the next missing field, the sex, is reported.
        form.findViewById(R.id.btn_sendCode).performClick();
        assertEquals("请输入正确的身份证号", ShadowToast.getTextOfLatestToast());
        type(form, R.id.edittext_idnumber, "500222199001011237");
        form.findViewById(R.id.btn_sendCode).performClick();
        assertEquals("请选择性别", ShadowToast.getTextOfLatestToast());

        // Opens the sex bottom dialog. Its first button gives the sex that the record page later
        // shows.
        form.findViewById(R.id.liner_sex).performClick();
        ((BottomDiaogThreeButton) ShadowDialog.getLatestDialog()).getButton1().performClick();
        form.findViewById(R.id.btn_sendCode).performClick();
        assertEquals("请选择民族", ShadowToast.getTextOfLatestToast());

        form.findViewById(R.id.liner_nation).performClick();
        // The nation list is another activity that Robolectric only records, so the test builds it
        // from the captured intent.
        Intent pick = shadowOf(form).getNextStartedActivity();
        ChoiceNationActivity nations = (ChoiceNationActivity) AppTestEnv.open(pick);
        ListView list = nations.findViewById(R.id.listView);
        assertTrue(AppTestEnv.await(() -> list.getAdapter().getCount() > 1));
        // Waits for more than one entry and picks position 1, not 0. That entry is the nation the
        // form must then show.
        list.performItemClick(null, 1, 1);
        // Returns the list's result code and intent to the form as if the picked activity had
        // closed, which fills the nation field.
        shadowOf(form).receiveResult(pick, shadowOf(nations).getResultCode(), shadowOf(nations).getResultIntent());
        assertEquals("土家族", ((TextView) form.findViewById(R.id.tv_nation)).getText().toString());

        type(form, R.id.edittext_phonenumber, "13800000003");
        form.findViewById(R.id.btn_sendCode).performClick();
        // Passing the latest toast as the message shows why the code request was refused if it
        // was. The wait ends once the server has recorded a captcha for the phone.
        assertTrue(ShadowToast.getTextOfLatestToast(), AppTestEnv.await(() -> server.lastCaptcha("13800000003") != null));
        type(form, R.id.edittext_captcha, server.lastCaptcha("13800000003"));

        // Submitting with the code but no photos is refused with the front-photo toast, so the
        // photos are checked at submit.
        form.findViewById(R.id.tvSubmit).performClick();
        assertEquals("请上传身份证正面照片", ShadowToast.getTextOfLatestToast());
        form.findViewById(R.id.llIDCardFront).performClick();
        // Each photo row opens the album. PhotoTaken completes one camera shot, and the add icon
        // hides once the image is set.
        PhotoTaken.into(form);
        assertTrue(AppTestEnv.await(() -> form.findViewById(R.id.frontAddImg).getVisibility() == View.GONE));
        form.findViewById(R.id.llIDCardReverse).performClick();
        PhotoTaken.into(form);
        assertTrue(AppTestEnv.await(() -> form.findViewById(R.id.backAddImg).getVisibility() == View.GONE));

        form.findViewById(R.id.tvSubmit).performClick();
        // Submitting runs asynchronously, so the test waits for the form to finish.
        assertTrue(AppTestEnv.await(form::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        // The record page is the next activity the form started. It loads the saved record itself,
        // hence the wait for the name.
        FindAlterAuthenticatedActivity record = (FindAlterAuthenticatedActivity) AppTestEnv.open(shadowOf(form).getNextStartedActivity());
        TextView name = record.findViewById(R.id.tvName);
        assertTrue(AppTestEnv.await(() -> "张明".contentEquals(name.getText())));
        assertEquals("男", ((TextView) record.findViewById(R.id.tvSex)).getText().toString());
    }
}
