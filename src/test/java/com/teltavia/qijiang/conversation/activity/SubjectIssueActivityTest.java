/*
 * Drives the subject-posting screen under Robolectric against a local API server that setUp starts
 * before each test, with ApiLogin supplying the login that sends run under. Each test fills the
 * form in the same order: it types the title and text, taps the first tile of the picture strip,
 * then taps the gallery button in the sheet that opens. It answers the captured gallery request
 * with a file path and then taps a type tag; filledIn bundles these steps. Failures come from
 * pointing the static Net.URL at an address where nothing answers, from a path to a file that was
 * never written, or from a stored token the server rejects. Any test that changes Net.URL restores
 * it in a finally block, because every later request reads it.
 */
package com.teltavia.qijiang.conversation.activity;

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
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.teltavia.qijiang.AppTestEnv;
import com.teltavia.qijiang.ApiLogin;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.apiserver.ApiServer;
import com.teltavia.qijiang.dao.UserDao;
import com.teltavia.qijiang.dataclass.UserClass;
import com.teltavia.qijiang.find.utils.MultiImageSelector;
import com.teltavia.qijiang.net.Net;

import java.io.File;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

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

/** A subject is posted with its title, text, a picture from the gallery and a chosen type. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class SubjectIssueActivityTest {

    /**
     * Set again before each test; its base URL is used to ask the server directly what a send
     * stored.
     */
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestEnv.start();
    }

    @Test
    public void aSubjectNeedsATypeAndIsPostedWithItsPicture() throws Exception {
        // The returned session is appended as form data to the direct server query at the end of
        // the test.
        String session = ApiLogin.as("13800000001", "qj123456");
        // Granted before the screen opens, so the tile and gallery button below can start the
        // gallery request the test expects instead of stopping at a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The intent the home page builds after a login: the type ids and their names
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubjectIssueActivity.class);
        // The two lists are parallel, so the type at index i has id typeIds[i] and name
        // typeIdContent[i]. Tapping tag child 2 later selects 教育, whose id is "3", and the final
        // check looks for that name.
        intent.putStringArrayListExtra("typeIds", new ArrayList<>(Arrays.asList("1", "2", "3")));
        intent.putStringArrayListExtra("typeIdContent", new ArrayList<>(Arrays.asList("民生", "文旅", "教育")));
        FragmentActivity issue = AppTestEnv.open(intent);

        ((EditText) issue.findViewById(R.id.subject_issue_et_tg)).setText("通惠大道要不要加装护栏");
        ((EditText) issue.findViewById(R.id.subject_issue_et_describe)).setText("晚上车速太快。");
        // the "+" tile, then the gallery in its sheet; the gallery answers one picture
        ((ViewGroup) issue.findViewById(R.id.scrollview_linnear)).getChildAt(0).performClick();
        // The latest dialog is the sheet opened by the tile tap just above.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pick_photo).performClick();
        // The gallery launch is only recorded, not run; its intent is needed to deliver the result
        // back to the same request.
        ShadowActivity.IntentForResult pick = shadowOf(issue).getNextStartedActivityForResult();
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "guardrail.png");
        // The file holds just these four bytes, and they are what the stored picture is checked
        // against at the end.
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        // The gallery's answer is a list of paths under MultiImageSelector.EXTRA_RESULT, here with
        // a single entry.
        shadowOf(issue).receiveResult(pick.intent, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra(MultiImageSelector.EXTRA_RESULT, new ArrayList<>(Arrays.asList(picture.getPath()))));

        // The first send happens before any type is tapped, so the form is complete in every way
        // except the required type.
        issue.findViewById(R.id.subject_title_tv_issue).performClick();
        // The refusal shows as a toast, and nothing has been sent yet.
        assertEquals("请您选择添加分类的标签...", ShadowToast.getTextOfLatestToast());

        ((ViewGroup) issue.findViewById(R.id.xcflowlayout)).getChildAt(2).performClick();
        // The same button now sends, with the third type selected.
        issue.findViewById(R.id.subject_title_tv_issue).performClick();
        // The send is asynchronous, so the test waits for the screen to finish instead of checking
        // straight away.
        assertTrue(AppTestEnv.await(issue::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(issue).getResultCode());

        // Lists this user's own subjects straight from the server, using the session from the
        // login.
        String mine = ApiLogin.post(server.baseUrl() + "topicInfoMine.html", session).toString();
        // The whole reply is the failure message, so a failed check shows what came back. The
        // reply must hold the title, the chosen type's name and the text form of the picture.
        assertTrue(mine, mine.contains("通惠大道要不要加装护栏") && mine.contains("\"types\":\"教育\"") && mine.contains("iVBORw"));
    }

    /** The form filled in with a title, a text, the gallery's picture at path and the first type. */
    private static FragmentActivity filledIn(String title, File picture) throws Exception {
        // The same permissions as in the first test, granted before opening, so the gallery
        // request can start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubjectIssueActivity.class);
        intent.putStringArrayListExtra("typeIds", new ArrayList<>(Arrays.asList("1", "2", "3")));
        intent.putStringArrayListExtra("typeIdContent", new ArrayList<>(Arrays.asList("民生", "文旅", "教育")));
        // Opened with the same three types, so tag child 0 is 民生.
        FragmentActivity issue = AppTestEnv.open(intent);
        ((EditText) issue.findViewById(R.id.subject_issue_et_tg)).setText(title);
        ((EditText) issue.findViewById(R.id.subject_issue_et_describe)).setText("下雨天很滑。");
        ((ViewGroup) issue.findViewById(R.id.scrollview_linnear)).getChildAt(0).performClick();
        // The latest dialog is the sheet opened by the picture tile.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pick_photo).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(issue).getNextStartedActivityForResult();
        // The file at the path is not written here. The caller decides whether it exists, which
        // lets one test pass a path that was never created.
        shadowOf(issue).receiveResult(pick.intent, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra(MultiImageSelector.EXTRA_RESULT, new ArrayList<>(Arrays.asList(picture.getPath()))));
        ((ViewGroup) issue.findViewById(R.id.xcflowlayout)).getChildAt(0).performClick();
        // The form is complete but not yet sent.
        return issue;
    }

    @Test
    public void aSubjectSentAgainAfterAFailedSendCarriesItsPictureOnce() throws Exception {
        String session = ApiLogin.as("13800000001", "qj123456");
        // The file is written before filledIn hands its path to the screen.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "flagstones.png");
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        FragmentActivity issue = filledIn("老街的石板路该修了", picture);

        // One button serves both the failed send and the retry.
        View send = issue.findViewById(R.id.subject_title_tv_issue);
        // Net.URL is a static base address read by the app's requests; it is saved so the finally
        // block can put it back even when the wait fails.
        String api = Net.URL;
        Net.URL = "http://127.0.0.1:9/"; // nothing answers: the first send fails
        try {
            send.performClick();
            // The button becoming clickable again is the sign that the failed send is over and a
            // retry is possible.
            assertTrue(AppTestEnv.await(send::isClickable));
        } finally {
            // Restored before the second tap, so the retry reaches the local server.
            Net.URL = api;
        }
        // The retry reuses the same screen and the same picked picture; nothing is picked again.
        send.performClick();
        assertTrue(AppTestEnv.await(issue::isFinishing));

        // Filters the user's subjects by the URL-encoded title, so only this test's subject is
        // counted.
        JsonArray mine = ApiLogin.post(server.baseUrl() + "topicInfoMine.html", session + "&name=" + URLEncoder.encode("老街的石板路该修了", "UTF-8"))
                .getAsJsonObject("data").getAsJsonArray("dataList");
        // Every matching subject is removed before the assertions, so subjects from this run do
        // not stay on the server even when a check below fails.
        for (JsonElement subject : mine) {
            ApiLogin.post(server.baseUrl() + "topicInfoRemove.html", session + "&id=" + subject.getAsJsonObject().get("id").getAsString());
        }
        // One subject means the failed send stored nothing and the retry stored exactly one.
        assertEquals(1, mine.size());
        // An exact comparison rather than a substring check, so any picture data beyond the single
        // picked file makes the test fail.
        assertEquals("iVBORw==", mine.get(0).getAsJsonObject().get("imageUrls").getAsString());
    }

    @Test
    public void aSendThatFailsClosesTheProgressDialogAndSaysSo() throws Exception {
        // The returned session is not kept because this test never queries the server; the send
        // uses the login stored by the app.
        ApiLogin.as("13800000001", "qj123456");
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "bridge.png");
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        FragmentActivity issue = filledIn("桥下的台阶裂了", picture);
        String api = Net.URL;
        // Changed after filledIn, so the form is complete before the address is broken.
        Net.URL = "http://127.0.0.1:9/"; // nothing answers
        try {
            issue.findViewById(R.id.subject_title_tv_issue).performClick();
            // Waits for the send's failure toast, since the failure arrives asynchronously.
            assertTrue(AppTestEnv.await(() -> "发布失败".equals(ShadowToast.getTextOfLatestToast())));
        } finally {
            // Restored after the wait, so no later test sends to this dead address.
            Net.URL = api;
        }
        // One more idle round lets the dialog's dismissal run before the test looks for it.
        AppTestEnv.idle();
        // The progress dialog is looked up under the tag "loading" in the platform fragment
        // manager; null means no dialog is left behind.
        assertNull(issue.getFragmentManager().findFragmentByTag("loading"));
    }

    @Test
    public void aSubjectWhosePictureIsGoneCanBeSentAgain() throws Exception {
        ApiLogin.as("13800000001", "qj123456");
        // the gallery answers a picture that was removed from the phone before the subject is sent
        FragmentActivity issue = filledIn("桥头的路灯不亮", new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.png"));
        View send = issue.findViewById(R.id.subject_title_tv_issue);
        send.performClick();
        // The send fails before leaving the screen; the button must become usable again.
        assertTrue(AppTestEnv.await(send::isClickable));
        // The screen stays open, so the subject is not lost.
        assertFalse(issue.isFinishing());
    }

    @Test
    public void aSubjectTheServerRefusesStaysOnTheScreenToBeSentAgain() throws Exception {
        ApiLogin.as("13800000001", "qj123456");
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "bins.png");
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        // The form is filled while the stored token is still the one from the login.
        FragmentActivity issue = filledIn("河边的垃圾桶满了", picture);
        // the login has expired meanwhile: the server answers the send with its failure code
        UserDao dao = new UserDao(RuntimeEnvironment.getApplication());
        // Row id 1 of the local user table is taken as the logged-in user.
        UserClass user = dao.queryForId(1);
        user.setToken("expired");
        // Only the local copy of the token changes. The next send carries it, and the server
        // answers with its failure code.
        dao.update(user);
        View send = issue.findViewById(R.id.subject_title_tv_issue);
        send.performClick();
        // Waits for the server's expired-login message, shown as a toast.
        assertTrue(AppTestEnv.await(() -> "登录已过期，请重新登录".equals(ShadowToast.getTextOfLatestToast())));
        // An extra idle round lets any follow-up work run before the screen's state is checked.
        AppTestEnv.idle();
        assertFalse(issue.isFinishing());
        // The send button is usable again, so the subject can be sent after logging in anew.
        assertTrue(send.isClickable());
    }
}
