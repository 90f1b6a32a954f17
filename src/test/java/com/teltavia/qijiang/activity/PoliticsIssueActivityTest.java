/*
 * Exercises PoliticsIssueActivity as a user logged in through ApiLogin. The first test fills the
 * form as a user would. It picks the kind from a dialog and picks the region in a second activity
 * whose result intent is fed back to the form. It then types a title and description and sends.
 * Finally it queries the test server's wz/list.html by title to confirm that one question was
 * stored with that region and type "1". The second test sets the fields directly, attaches a photo
 * path that does not exist, and expects the send button to be clickable again with the form still
 * open.
 */
package com.teltavia.qijiang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.teltavia.qijiang.ApiLogin;
import com.teltavia.qijiang.AppTestEnv;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.apiserver.ApiServer;
import com.teltavia.qijiang.dataclass.PoliticsAreaVo;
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

/** 我要问政 (from 我的问政): a question is sent with the kind and the region picked on the form. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class PoliticsIssueActivityTest {

    /**
     * The test server returned by AppTestEnv.start(). Its baseUrl() builds the query that checks
     * what was stored.
     */
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestEnv.start();
    }

    /**
     * Reads the text of the view with the given id. It throws ClassCastException if that view is
     * not a TextView, and NullPointerException if the id is not on the screen.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aQuestionIsSentWithTheChosenKindAndRegion() throws Exception {
        ApiLogin.as("13800000001", "qj123456");
        FragmentActivity ask = AppTestEnv.open(new Intent(RuntimeEnvironment.getApplication(), PoliticsIssueActivity.class));
        assertEquals("我要问政", text(ask, R.id.subject_title_tv_name));

        ask.findViewById(R.id.politics_event_kind).performClick();
        // The kind picker is a dialog. ShadowDialog.getLatestDialog() returns the one just shown,
        // and its advice button sets the kind label.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_advice).performClick();
        assertEquals("建言献策", text(ask, R.id.politics_tv_event_kind));

        ask.findViewById(R.id.politics_area).performClick();
        // The region picker is a separate activity. Robolectric only records its start, so its
        // intent is taken from the shadow and opened here directly.
        Intent pick = shadowOf(ask).getNextStartedActivity();
        FragmentActivity areas = AppTestEnv.open(pick);
        ListView list = areas.findViewById(R.id.politics_area_xlistview);
        // Waits until the adapter holds more than three items before searching it for the region.
        assertTrue(AppTestEnv.await(() -> list.getAdapter().getCount() > 3));
        // Clicks every entry named 文龙街道. The instanceof check skips any item that is not a
        // PoliticsAreaVo.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof PoliticsAreaVo && "文龙街道".equals(((PoliticsAreaVo) item).getName())) {
                shadowOf(list).performItemClick(i);
            }
        }
        // Hands the picker's result intent back to the form, as if the picker had finished with
        // RESULT_OK.
        shadowOf(ask).receiveResult(pick, Activity.RESULT_OK, shadowOf(areas).getResultIntent());
        assertEquals("文龙街道", text(ask, R.id.politics_tv_area));

        ((EditText) ask.findViewById(R.id.politics_issue_et_tg)).setText("路灯夜里不亮");
        ((EditText) ask.findViewById(R.id.politics_issue_et_describe)).setText("滨江路一段的路灯坏了一周。");
        ask.findViewById(R.id.politics_tv_issue).performClick();
        // The form finishing itself is the signal that the send went through.
        assertTrue(AppTestEnv.await(ask::isFinishing));

        // Searches the server's question list for the title, URL-encoded as UTF-8. Exactly one
        // match shows the question was stored once.
        JsonArray asked = ApiLogin.post(server.baseUrl() + "wz/list.html", "appId=17&query=" + java.net.URLEncoder.encode("路灯夜里不亮", "UTF-8"))
                .getAsJsonObject("data").getAsJsonArray("dataList");
        assertEquals(1, asked.size());
        JsonObject question = asked.get(0).getAsJsonObject();
        assertEquals("文龙街道", question.get("regionName").getAsString());
        // The kind 建言献策 chosen above is expected back as type "1".
        assertEquals("1", question.get("type").getAsString());
    }

    @Test
    public void aPhotoThatFailsToUploadLeavesTheQuestionToBeSentAgain() throws Exception {
        ApiLogin.as("13800000001", "qj123456");
        // Storage permissions are granted up front, so the photo pick runs without a permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FragmentActivity ask = AppTestEnv.open(new Intent(RuntimeEnvironment.getApplication(), PoliticsIssueActivity.class));
        ((TextView) ask.findViewById(R.id.politics_tv_event_kind)).setText("建言献策");
        ((TextView) ask.findViewById(R.id.politics_tv_area)).setText("文龙街道");
        ((EditText) ask.findViewById(R.id.politics_issue_et_tg)).setText("路口缺少斑马线");
        ((EditText) ask.findViewById(R.id.politics_issue_et_describe)).setText("学校门口的路口没有斑马线。");
        // the gallery answers a picture that was removed from the phone before the question is sent
        ((ViewGroup) ask.findViewById(R.id.scrollview_linnear)).getChildAt(0).performClick();
        // The first child of the image strip opens the photo dialog. Its pick button starts the
        // gallery for a result, which the shadow records.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pick_photo).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(ask).getNextStartedActivityForResult();
        // Names a file in the cache directory that is never created.
        String gone = new File(RuntimeEnvironment.getApplication().getCacheDir(), "crossing.jpg").getPath();
        shadowOf(ask).receiveResult(pick.intent, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra(MultiImageSelector.EXTRA_RESULT, new ArrayList<>(Collections.singletonList(gone))));

        TextView send = ask.findViewById(R.id.politics_tv_issue);
        send.performClick();
        // The button becoming clickable again, with the form not finishing, shows that the failed
        // upload left the question ready to be sent again.
        assertTrue(AppTestEnv.await(send::isClickable));
        assertFalse(ask.isFinishing());
    }
}
