/*
 * Opens the comment screen that ShellImpl.toCommentListPage starts for news 20001 and checks
 * comments against seeded data. The first test logs in and marks the login in both user stores. It
 * posts a comment, confirms it is listed and stored on the server, then replies to the seed
 * comment and checks that the reply is linked to it. A finally block deletes both again. The
 * second test, without a login, checks that a row's reply button opens the editor. The helpers
 * find comments through DetailTestViews by their content.
 */
package com.teltavia.qijiang.activity;

import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.teltavia.basecomponet.utils.UserUtils;
import com.teltavia.qijiang.ApiLogin;
import com.teltavia.qijiang.AppTestEnv;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.apiserver.ApiServer;
import com.teltavia.qijiang.dao.UserDao;
import com.teltavia.qijiang.dataclass.GetCommentsDataClass;
import com.teltavia.qijiang.dataclass.UserClass;
import com.teltavia.qijiang.impl.ShellImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/** The comment list of a news item, opened as the shell opens it; a logged-in user posts a comment and replies to one. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class NewCommentActivityTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestEnv.start();
    }

    /** The comment screen as ShellImpl.toCommentListPage starts it, for news 20001. */
    private FragmentActivity openComments() throws Exception {
        // A running host activity for toCommentListPage to start from. The intent it starts is
        // read back from this host's shadow.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The item is passed as a JSON string with its id, source type, title and praise count.
        new ShellImpl().toCommentListPage("1001", "{\"id\":\"20001\",\"sourceType\":\"1\",\"title\":\"綦江新闻客户端全新上线\",\"priseCount\":\"0\"}");
        return AppTestEnv.open(shadowOf(host).getNextStartedActivity());
    }

    private static boolean listShows(View root, String content) {
        // Matches only comment rows whose content equals the text exactly.
        return DetailTestViews.listed(root, row -> row instanceof GetCommentsDataClass.CommentsInfo
                && content.equals(((GetCommentsDataClass.CommentsInfo) row).content));
    }

    @Test
    public void theItemsCommentsShowAndAPostedCommentJoinsThem() throws Exception {
        // The session is kept so the finally block can remove the posted comments as this user.
        String session = ApiLogin.as("13800000001", "qj123456");
        UserDao dao = new UserDao(RuntimeEnvironment.getApplication());
        // Row 1 is the user the login just stored.
        UserClass user = dao.queryForId(1);
        // a login with a bound phone, kept by the app and by the user component
        user.setIs_login(1);
        user.setTelephone("13800000001");
        dao.update(user);
        com.teltavia.basecomponet.dbclass.UserClass kept = UserUtils.getUserInfo();
        kept.setIs_login(1);
        // Token and session id are copied from the app's user, so both stores carry the same
        // login.
        kept.setToken(user.getToken());
        kept.setSessionId(user.getSessionId());
        UserUtils.saveUserInfo(kept);

        // The finally block runs even when an assertion fails, so the seed comments that
        // theReplyButtonOfACommentOpensTheEditor waits for stay intact.
        try {
            FragmentActivity comments = openComments();
            View root = comments.getWindow().getDecorView();
            assertTrue("the seed comment is listed", AppTestEnv.await(() -> listShows(root, "终于等到了，支持！")));

            // The write-comment bar must open the editor view before text can be entered.
            comments.findViewById(R.id.llwritecomment).performClick();
            AppTestEnv.idle();
            assertTrue(comments.findViewById(R.id.rlcommentview).getVisibility() == View.VISIBLE);
            ((EditText) comments.findViewById(R.id.etinputcommont)).setText("步道修得真好");
            comments.findViewById(R.id.btsendcomment).performClick();
            assertTrue("the new comment is listed", AppTestEnv.await(() -> listShows(root, "步道修得真好")));
            // Queries the server's own comment list for the item, to prove the comment was stored
            // and not just added to the screen.
            JsonElement saved = ApiLogin.post(server.baseUrl() + "comments.html", "appId=17&sourceId=20001").get("data");
            assertTrue(saved.toString().contains("步道修得真好"));

            // a reply to the seed comment (its row, then 回复) is stored linked to it
            DetailTestViews.row(root, row -> row instanceof GetCommentsDataClass.CommentsInfo
                    && "终于等到了，支持！".equals(((GetCommentsDataClass.CommentsInfo) row).content)).performClick();
            // Clicking the row opens a dialog. Its 回复 entry is found by text without requiring it
            // to be drawn.
            DetailTestViews.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "回复").performClick();
            ((EditText) comments.findViewById(R.id.etinputcommont)).setText("同感");
            comments.findViewById(R.id.btsendcomment).performClick();
            // passiveReplyContent carries the content of the comment a reply answers.
            assertTrue("the reply names the comment it answers", AppTestEnv.await(() -> DetailTestViews.listed(root,
                    row -> row instanceof GetCommentsDataClass.CommentsInfo && "同感".equals(((GetCommentsDataClass.CommentsInfo) row).content)
                            && "终于等到了，支持！".equals(((GetCommentsDataClass.CommentsInfo) row).passiveReplyContent))));
        } finally {
            // the comment and the reply posted here are removed again, so the item keeps its seed comments
            for (JsonElement c : ApiLogin.post(server.baseUrl() + "comments.html", "appId=17&sourceId=20001")
                    .getAsJsonObject("data").getAsJsonArray("dataList")) {
                String content = c.getAsJsonObject().get("content").getAsString();
                // Only the two texts posted here are removed, each by its replyId.
                if (content.equals("步道修得真好") || content.equals("同感")) {
                    ApiLogin.post(server.baseUrl() + "my/removeComment.html", session + "&replyId=" + c.getAsJsonObject().get("replyId").getAsString());
                }
            }
        }
    }

    @Test
    public void theReplyButtonOfACommentOpensTheEditor() throws Exception {
        // No login is done here; opening the editor from a row's reply button does not depend on
        // one.
        FragmentActivity comments = openComments();
        View root = comments.getWindow().getDecorView();
        assertTrue("the seed comment is listed", AppTestEnv.await(() -> listShows(root, "终于等到了，支持！")));

        // The row view comes from getView and is detached, but clicking its llReplyComment still
        // runs the adapter's listener.
        DetailTestViews.row(root, row -> row instanceof GetCommentsDataClass.CommentsInfo
                && "终于等到了，支持！".equals(((GetCommentsDataClass.CommentsInfo) row).content)).findViewById(R.id.llReplyComment).performClick();
        assertTrue(comments.findViewById(R.id.rlcommentview).getVisibility() == View.VISIBLE);
    }
}
