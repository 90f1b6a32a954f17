/*
 * Fills in AuthenticatedActivity after logging in through AppLogin against the ApiServer test
 * server. Name and ID are typed, sex is picked in a BottomDiaogThreeButton, and ethnicity comes
 * from a real ChoiceNationActivity whose result is passed back by hand. The SMS code is read from
 * the server, and both ID-card photos are returned as picker results. The second test submits
 * early to check the missing-field toasts in order.
 */
package com.teltavia.qijiang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.teltavia.qijiang.AppTestEnv;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.firstpage.AppLogin;
import com.teltavia.qijiang.apiserver.ApiServer;
import com.teltavia.qijiang.find.utils.MultiImageSelector;
import com.teltavia.qijiang.view.BottomDiaogThreeButton;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Real-name authentication: name, ID number, sex, ethnicity, phone with SMS code and both ID-card photos. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class AuthenticatedActivityTest {

    /**
     * Test server; lastCaptcha gives the code it issued for a phone number.
     */
    private ApiServer server;
    private AuthenticatedActivity auth;

    @Before
    public void setUp() throws Exception {
        server = AppTestEnv.start();
        // Logs in before the activity opens, since setUp opens it for every test.
        AppLogin.as("13800000005", "abc12345");
        auth = (AuthenticatedActivity) AppTestEnv.open(new Intent(RuntimeEnvironment.getApplication(), AuthenticatedActivity.class));
    }

    /**
     * Clicks one photo slot, takes the for-result intent it started and returns the given path
     * under MultiImageSelector.EXTRA_RESULT with RESULT_OK, as the picker would.
     */
    private void photo(int side, File picture) throws Exception {
        auth.findViewById(side).performClick();
        Intent pick = shadowOf(auth).getNextStartedActivityForResult().intent;
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(picture.getPath());
        shadowOf(auth).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra(MultiImageSelector.EXTRA_RESULT, chosen));
        AppTestEnv.idle();
    }

    @Test
    public void aCompleteFormIsSubmitted() throws Exception {
        ((EditText) auth.findViewById(R.id.edittext_name)).setText("王小明");
        ((EditText) auth.findViewById(R.id.edittext_idnumber)).setText("500222199001011234");
        auth.findViewById(R.id.liner_sex).performClick();
        ((BottomDiaogThreeButton) ShadowDialog.getLatestDialog()).getButton1().performClick();

        auth.findViewById(R.id.liner_nation).performClick();
        Intent choose = shadowOf(auth).getNextStartedActivityForResult().intent;
        // The nation chooser is opened as a real activity from the captured intent and fills its
        // list asynchronously.
        ChoiceNationActivity nation = (ChoiceNationActivity) AppTestEnv.open(choose);
        ListView list = nation.findViewById(R.id.listView);
        assertTrue(AppTestEnv.await(() -> list.getAdapter().getCount() > 1));
        // The view for row 1 is built straight from the adapter and its name view clicked, which
        // sets the chooser's result.
        list.getAdapter().getView(1, null, list).findViewById(R.id.textview_name_nation).performClick();
        // The chooser's result code and intent are handed to the form through receiveResult, as
        // the system would deliver them.
        shadowOf(auth).receiveResult(choose, shadowOf(nation).getResultCode(), shadowOf(nation).getResultIntent());
        assertEquals("土家族", ((TextView) auth.findViewById(R.id.tv_nation)).getText().toString());

        ((EditText) auth.findViewById(R.id.edittext_phonenumber)).setText("13800000005");
        auth.findViewById(R.id.btn_sendCode).performClick();
        // Sending the code makes the server record a captcha for the number; the test waits for it
        // and types it in.
        assertTrue(AppTestEnv.await(() -> server.lastCaptcha("13800000005") != null));
        ((EditText) auth.findViewById(R.id.edittext_captcha)).setText(server.lastCaptcha("13800000005"));

        // Storage access is granted before the photo slots are clicked.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File card = File.createTempFile("idcard", ".png");
        // A few bytes are written, and the same file serves as both the front and the back of the
        // ID card.
        Files.write(card.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        photo(R.id.llIDCardFront, card);
        photo(R.id.llIDCardReverse, card);

        auth.findViewById(R.id.tvSubmit).performClick();
        // Submission finishes the form asynchronously, so the test polls for it before checking
        // the toast.
        assertTrue(AppTestEnv.await(auth::isFinishing));
        assertEquals("提交完成", ShadowToast.getTextOfLatestToast());
        // the record that opens next names the chosen nation
        Activity record = AppTestEnv.open(shadowOf(auth).getNextStartedActivity());
        // The record screen fills its fields after opening, so the nation text is polled.
        assertTrue(AppTestEnv.await(() -> "土家族".contentEquals(((TextView) record.findViewById(R.id.tvNation)).getText())));
    }

    @Test
    public void anIncompleteFormSaysWhatIsMissing() throws Exception {
        // With nothing filled in, the first complaint is about the name.
        auth.findViewById(R.id.tvSubmit).performClick();
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) auth.findViewById(R.id.edittext_name)).setText("王小明");
        ((EditText) auth.findViewById(R.id.edittext_idnumber)).setText("500222199001011234");
        auth.findViewById(R.id.tvSubmit).performClick();
        // Once name and ID number are set, the next missing field reported is sex.
        assertEquals("请选择性别", ShadowToast.getTextOfLatestToast());
        assertTrue(!auth.isFinishing());
    }
}
