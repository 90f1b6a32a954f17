/*
 * Exercises GovernancePoliticsIssueActivity, the screen that sends a new question or a follow-up.
 * Each test signs in through ApiLogin, opens the screen, and works its region popup, label flow
 * layout, text fields and send button. Send is pressed twice: the first press only shows the
 * notice dialog and the second sends. A finishing activity marks a sent question, while a failed
 * send keeps the screen open with its send button clickable. A successful question is confirmed by
 * searching the server's public list for its title.
 */
package com.teltavia.qijiang.governance.controller.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.teltavia.qijiang.AppTestEnv;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.apiserver.ApiServer;
import com.teltavia.qijiang.ApiLogin;
import com.teltavia.qijiang.dao.UserDao;
import com.teltavia.qijiang.dataclass.PoliticsHomeVo;
import com.teltavia.qijiang.dataclass.UserClass;
import com.teltavia.qijiang.find.utils.MultiImageSelector;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A signed-in user asks a question of a chosen region with a label, after reading the notice. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class GovernancePoliticsIssueActivityTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestEnv.start();
    }

    /** The intent the 问政 column's 提问 entry builds. */
    private static FragmentActivity openAsk() throws Exception {
        // No extras are put on the intent, so the screen asks a new question rather than following
        // one up.
        return AppTestEnv.open(new Intent(RuntimeEnvironment.getApplication(), GovernancePoliticsIssueActivity.class));
    }

    @Test
    public void aQuestionIsSentAfterTheNoticeUnderTheChosenRegion() throws Exception {
        ApiLogin.as("13800000001", "qj123456");
        FragmentActivity ask = openAsk();
        ViewGroup labels = ask.findViewById(R.id.xcflowlayout);
        // Labels are loaded into the flow layout from the server; three must be present before one
        // is tapped.
        assertTrue(AppTestEnv.await(() -> labels.getChildCount() == 3));

        ask.findViewById(R.id.politi_kind_droupmenu).performClick();
        // The region drop-down is a PopupWindow whose content view is the region ListView; row 1
        // is chosen.
        ListView regions = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        regions.performItemClick(null, 1, 1); // 文龙街道
        // Taps the second label, which the server later reports as labelId 2.
        labels.getChildAt(1).performClick();
        EditText title = ask.findViewById(R.id.politics_issue_et_tg);
        EditText describe = ask.findViewById(R.id.politics_issue_et_describe);
        int screen = ask.getWindow().getDecorView().getWidth();
        // Both inputs must be wider than half the decor view, so the layout stretches them across
        // the screen.
        assertTrue(title.getWidth() > screen / 2 && describe.getWidth() > screen / 2);
        title.setText("公交站台缺少遮雨棚");
        describe.setText("雨天候车没有地方躲雨。");

        TextView send = ask.findViewById(R.id.politics_tv_issue);
        assertEquals("发布", send.getText().toString());
        // The send button must be visible with a nonzero size, not only present in the layout.
        assertTrue(send.isShown() && send.getWidth() > 0 && send.getHeight() > 0);
        // The first tap shows the notice and the screen stays open.
        send.performClick();
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        assertFalse(ask.isFinishing());
        // The second tap sends, and the activity finishing marks success.
        ask.findViewById(R.id.politics_tv_issue).performClick();
        assertTrue(AppTestEnv.await(ask::isFinishing));

        // Searches the server's list for one word of the title, URL-encoded as UTF-8. Exactly one
        // match means the question was saved once.
        JsonArray asked = ApiLogin.post(server.baseUrl() + "wz/list.html", "appId=17&query=" + java.net.URLEncoder.encode("遮雨棚", "UTF-8"))
                .getAsJsonObject("data").getAsJsonArray("dataList");
        assertEquals(1, asked.size());
        JsonObject question = asked.get(0).getAsJsonObject();
        assertEquals("文龙街道", question.get("regionName").getAsString());
        assertEquals("2", question.get("labelId").getAsString());
        assertEquals("a new question is not yet answered", "已受理", question.get("status").getAsString());
    }

    @Test
    public void withoutARegionOrTitleNothingIsSent() throws Exception {
        ApiLogin.as("13800000001", "qj123456");
        FragmentActivity ask = openAsk();
        // With nothing chosen, the region check comes first and shows its toast.
        ask.findViewById(R.id.politics_tv_issue).performClick();
        AppTestEnv.idle();
        assertEquals("请选择问政单位", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        ViewGroup labels = ask.findViewById(R.id.xcflowlayout);
        assertTrue(AppTestEnv.await(() -> labels.getChildCount() == 3));
        ask.findViewById(R.id.politi_kind_droupmenu).performClick();
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).performItemClick(null, 0, 0);
        // With region row 0 chosen but no title, the title check fails next and the screen stays
        // open.
        ask.findViewById(R.id.politics_tv_issue).performClick();
        assertEquals("请输入标题", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertFalse(ask.isFinishing());
    }

    @Test
    public void aPictureThatFailsToUploadLeavesTheQuestionToBeSentAgain() throws Exception {
        ApiLogin.as("13800000001", "qj123456");
        // Storage permissions are granted so the picture pick can go ahead.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FragmentActivity ask = openAsk();
        ViewGroup labels = ask.findViewById(R.id.xcflowlayout);
        assertTrue(AppTestEnv.await(() -> labels.getChildCount() == 3));
        ask.findViewById(R.id.politi_kind_droupmenu).performClick();
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).performItemClick(null, 1, 1);
        labels.getChildAt(1).performClick();
        ((EditText) ask.findViewById(R.id.politics_issue_et_tg)).setText("小区门口路灯不亮");
        ((EditText) ask.findViewById(R.id.politics_issue_et_describe)).setText("晚上出行不便。");
        // the gallery answers a picture that was removed from the phone before the question is sent
        ask.findViewById(R.id.ll_photo_add).performClick();
        // The photo dialog's pick button starts the gallery for a result, captured next.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pick_photo).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(ask).getNextStartedActivityForResult();
        // A path in the cache directory where no file is written, so the upload has nothing to
        // read.
        String gone = new File(RuntimeEnvironment.getApplication().getCacheDir(), "streetlight.jpg").getPath();
        // Delivers the path list under MultiImageSelector.EXTRA_RESULT to the request the screen
        // started.
        shadowOf(ask).receiveResult(pick.intent, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra(MultiImageSelector.EXTRA_RESULT, new ArrayList<>(Collections.singletonList(gone))));

        TextView send = ask.findViewById(R.id.politics_tv_issue);
        send.performClick(); // the notice
        send.performClick();
        // After the failed upload the send button is clickable again, and the screen must not
        // finish.
        assertTrue(AppTestEnv.await(send::isClickable));
        assertFalse(ask.isFinishing());
    }

    @Test
    public void aFollowUpTheServerRefusesStaysOnTheScreenToBeSentAgain() throws Exception {
        ApiLogin.as("13800000001", "qj123456");
        // The question passed as politicsHomeVo, along with the marker extra, opens the screen as
        // a follow-up to question 40002.
        PoliticsHomeVo question = new PoliticsHomeVo();
        question.setId(40002);
        question.setTitle("小区门口路灯不亮");
        // the intent the 追问 button of 我的问政 builds
        FragmentActivity ask = AppTestEnv.open(new Intent(RuntimeEnvironment.getApplication(), GovernancePoliticsIssueActivity.class)
                .putExtra("politicsHomeVo", question).putExtra("GovernanaceMyPoliticsAdapter", "GovernanaceMyPoliticsAdapter"));
        ((EditText) ask.findViewById(R.id.politics_issue_et_describe)).setText("路灯还是没有修好。");
        // the login has expired meanwhile: the server answers the send with its failure code
        UserDao dao = new UserDao(RuntimeEnvironment.getApplication());
        // User row 1 gets a token the server refuses, so the send fails with the login-expired
        // toast.
        UserClass user = dao.queryForId(1);
        user.setToken("expired");
        dao.update(user);
        TextView send = ask.findViewById(R.id.politics_tv_issue);
        send.performClick(); // the notice
        send.performClick();
        assertTrue(AppTestEnv.await(() -> "登录已过期，请重新登录".equals(ShadowToast.getTextOfLatestToast())));
        AppTestEnv.idle();
        assertFalse(ask.isFinishing());
        // The refused follow-up leaves the screen open and the button clickable for another try.
        assertTrue(send.isClickable());
    }
}
