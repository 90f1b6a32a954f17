/*
 * Checks GovernanceMyPoliticsActivity against the test API server that AppTestEnv.start returns.
 * Questions and comments are created and verified through ApiLogin's HTTP posts, and the screen's
 * hosted fragments are found in its fragment manager so their rows and dialogs can be driven.
 * ApiLogin.as signs a user in and keeps the session later posts reuse, so it comes before the
 * screen opens. Outcomes are confirmed by asking the server again, not only by the list. Tests
 * that save a question delete it in a finally block so other tests see the server's store
 * unchanged.
 */
package com.teltavia.qijiang.governance.controller.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.teltavia.qijiang.AppTestEnv;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.apiserver.ApiServer;
import com.teltavia.qijiang.governance.controller.fragment.GovernanceMyPloticsComentFragment;
import com.teltavia.qijiang.governance.controller.fragment.GovernanceMyPolictsFragment;
import com.teltavia.qijiang.ApiLogin;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** My questions list the signed-in user's own; an answered one is rated with stars; my sent comments are deleted, received ones replied to, an anonymous one with the default head. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class GovernanceMyPoliticsActivityTest {

    /**
     * The server started in setUp; its baseUrl prefixes every direct request.
     */
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestEnv.start();
    }

    @Test
    public void myAnsweredQuestionIsRatedWithFourStars() throws Exception {
        ApiLogin.as("13800000003", "abc12345");
        FragmentActivity mine = AppTestEnv.open(new Intent(RuntimeEnvironment.getApplication(), GovernanceMyPoliticsActivity.class));
        GovernanceMyPolictsFragment questions = null;
        for (android.support.v4.app.Fragment f : mine.getSupportFragmentManager().getFragments()) {
            if (f instanceof GovernanceMyPolictsFragment) {
                questions = (GovernanceMyPolictsFragment) f;
            }
        }
        ListView list = questions.getView().findViewById(R.id.mypolicts_xlistview);
        // The list carries header or footer views, so its adapter is a HeaderViewListAdapter; the
        // questions live in the wrapped adapter.
        ListAdapter items = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        // At this point the signed-in user has exactly one question on the server.
        assertTrue(AppTestEnv.await(() -> items.getCount() == 1));

        // Builds row 0's view and taps its rating control, which shows the star dialog.
        items.getView(0, null, list).findViewById(R.id.politics_grade).performClick();
        Dialog stars = ShadowDialog.getLatestDialog();
        // Pressing finish before choosing a star must leave the dialog showing.
        stars.getWindow().findViewById(R.id.bt_finish).performClick();
        assertTrue("no star chosen: the dialog stays", stars.isShowing());
        // Choosing the fourth star and then finishing sends the rating and closes the dialog.
        stars.getWindow().findViewById(R.id.img4).performClick();
        stars.getWindow().findViewById(R.id.bt_finish).performClick();
        assertTrue(AppTestEnv.await(() -> !stars.isShowing()));

        // The session is read once, so the polling lambda posts with it.
        String session = ApiLogin.session();
        // Polls the user's question list until the first entry carries score "4". A failed request
        // or unexpected JSON counts as not yet.
        assertTrue(AppTestEnv.await(() -> {
            try {
                JsonObject q = ApiLogin.post(server.baseUrl() + "wz/myList.html", session)
                        .getAsJsonObject("data").getAsJsonArray("dataList").get(0).getAsJsonObject();
                return q.has("score") && "4".equals(q.get("score").getAsString());
            } catch (Exception e) {
                return false;
            }
        }));
    }

    /**
     * Returns the row adapter of the first GovernanceMyPolictsFragment found, or null if the
     * activity hosts none.
     */
    private static ListAdapter myQuestions(FragmentActivity mine) {
        for (android.support.v4.app.Fragment f : mine.getSupportFragmentManager().getFragments()) {
            if (f instanceof GovernanceMyPolictsFragment) {
                ListView list = f.getView().findViewById(R.id.mypolicts_xlistview);
                return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
            }
        }
        return null;
    }

    @Test
    public void myQuestionsAreListedAgainWhenTheScreenIsRecreated() throws Exception {
        ApiLogin.as("13800000003", "abc12345");
        // setup runs create, start and resume. recreate then tears the activity down and builds a
        // new instance, whose list must load the one question again.
        ActivityController<GovernanceMyPoliticsActivity> mine = Robolectric.buildActivity(GovernanceMyPoliticsActivity.class).setup();
        AppTestEnv.idle();
        mine.recreate();
        ListAdapter items = myQuestions(mine.get());
        assertTrue(AppTestEnv.await(() -> items.getCount() == 1));
        // Destroys the activity the controller now holds.
        mine.destroy();
    }

    @Test
    public void mySecondQuestionIsEditedWithItsOwnVideo() throws Exception {
        String url = server.baseUrl();
        String session = ApiLogin.as("13800000003", "abc12345");
        // A second question is saved before the screen opens. Its id is read from data.id so the
        // finally block can delete it.
        String id = ApiLogin.post(url + "wz/save.html", session + "&title=河堤护栏松动&content=滨河路一段河堤护栏松动了&regionCode=500110001&wzObjId=9001")
                .getAsJsonObject("data").get("id").getAsString();
        try {
            FragmentActivity mine = AppTestEnv.open(new Intent(RuntimeEnvironment.getApplication(), GovernanceMyPoliticsActivity.class));
            ListAdapter items = myQuestions(mine);
            assertTrue(AppTestEnv.await(() -> items.getCount() == 2));
            // Row 1 is the question just saved; its edit control starts another activity.
            items.getView(1, null, null).findViewById(R.id.politics_update).performClick();
            assertTrue(AppTestEnv.await(() -> shadowOf(mine).peekNextStartedActivity() != null));
            // The question was saved without a video, so the edit screen gets an empty videourl.
            assertEquals("", shadowOf(mine).getNextStartedActivity().getStringExtra("videourl"));
        } finally {
            ApiLogin.post(url + "wz/del.html", session + "&id=" + id);
        }
    }

    @Test
    public void mySentCommentIsDeletedAndAReceivedOneIsRepliedTo() throws Exception {
        String url = server.baseUrl();
        ApiLogin.as("13800000002", "abc12345");
        // One account comments anonymously on question 40001, then the other comments on 40002 and
        // stays signed in. Its sent list and received list then each hold one entry.
        ApiLogin.post(url + "commentSave.html", ApiLogin.session() + "&sourceId=40001&content=问得好&isAnonymous=1");
        ApiLogin.as("13800000003", "abc12345");
        ApiLogin.post(url + "commentSave.html", ApiLogin.session() + "&sourceId=40002&content=我也关心");
        // the login screen also keeps the login where the user component reads it
        com.teltavia.basecomponet.dbclass.UserClass user = new com.teltavia.basecomponet.dbclass.UserClass();
        // Copies the token and session ApiLogin left in Configs into a UserClass marked logged in,
        // so UserUtils holds the same login.
        user.setToken(com.teltavia.qijiang.config.Configs.getUserToken());
        user.setSessionId(com.teltavia.qijiang.config.Configs.getUserSession());
        user.setIs_login(1);
        com.teltavia.basecomponet.utils.UserUtils.saveUserInfo(user);
        FragmentActivity mine = AppTestEnv.open(new Intent(RuntimeEnvironment.getApplication(), GovernanceMyPoliticsActivity.class));
        // Switches to the comments tab; idle lets the fragment transaction finish.
        mine.findViewById(R.id.mypolitic_tv_coment).performClick();
        AppTestEnv.idle();
        GovernanceMyPloticsComentFragment comments = null;
        for (android.support.v4.app.Fragment f : mine.getSupportFragmentManager().getFragments()) {
            if (f instanceof GovernanceMyPloticsComentFragment) {
                comments = (GovernanceMyPloticsComentFragment) f;
            }
        }
        android.view.View page = comments.getView();
        ListView sent = page.findViewById(R.id.xlistview1);
        ListAdapter sentItems = ((HeaderViewListAdapter) sent.getAdapter()).getWrappedAdapter();
        assertTrue(AppTestEnv.await(() -> sentItems.getCount() == 1));
        // Deleting the only sent comment must empty the list and also the server's type=1 list
        // checked next.
        sentItems.getView(0, null, sent).findViewById(R.id.btn_delete).performClick();
        assertTrue(AppTestEnv.await(() -> sentItems.getCount() == 0));
        assertEquals(0, ApiLogin.post(url + "wz/myComments.html", ApiLogin.session() + "&type=1")
                .getAsJsonObject("data").getAsJsonArray("dataList").size());

        // tv_title2 switches the page to the received comments.
        page.findViewById(R.id.tv_title2).performClick();
        ListView received = page.findViewById(R.id.xlistview2);
        ListAdapter receivedItems = ((HeaderViewListAdapter) received.getAdapter()).getWrappedAdapter();
        assertTrue(AppTestEnv.await(() -> receivedItems.getCount() == 1));
        // the anonymous commenter has no head picture: the row shows the default head
        ImageView head = receivedItems.getView(0, null, received).findViewById(R.id.iv_head);
        // Waits until the head view holds a BitmapDrawable, the default head for a commenter
        // without a picture.
        assertTrue(AppTestEnv.await(() -> head.getDrawable() instanceof BitmapDrawable));
        // Reply on the row opens the input; the typed text is then sent with btsendcomment.
        receivedItems.getView(0, null, received).findViewById(R.id.btn_reply).performClick();
        ((EditText) page.findViewById(R.id.etinputcommont)).setText("谢谢关注");
        page.findViewById(R.id.btsendcomment).performClick();
        assertTrue("the reply reaches the question's comments", AppTestEnv.await(() -> {
            try {
                // Polls question 40001's comments, with no session, until the reply text appears
                // in the response.
                return ApiLogin.post(url + "comments.html", "appId=17&sourceId=40001").toString().contains("谢谢关注");
            } catch (Exception e) {
                return false;
            }
        }));
    }
}
