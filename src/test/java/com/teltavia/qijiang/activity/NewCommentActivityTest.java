/*
 * Robolectric tests of NewCommentActivity, opened through ShellImpl.toCommentListPage for news
 * 20001 against the local API server, whose comments for that item include "终于等到了，支持！". logIn
 * signs in through ApiLogin and marks the user as logged in both in the app's UserDao and in the
 * user component's UserUtils. It returns the session form fields that are later needed to remove
 * comments. Each test that posts wraps its work in try/finally and deletes by replyId what it
 * added, so the item keeps only its seed comments for later tests. The three tests cover posting a
 * comment and replying to one, a picture deleted before a cancelled camera, and the reply button
 * opening the editor.
 */
package com.teltavia.qijiang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonArray;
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

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowContentResolver;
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
        // The shell starts the activity itself; the host's shadow is only used to read the intent
        // it started.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The JSON names news 20001 with sourceType 1, which is what the list and the
        // saved-comment queries below use.
        new ShellImpl().toCommentListPage("1001", "{\"id\":\"20001\",\"sourceType\":\"1\",\"title\":\"綦江新闻客户端全新上线\",\"priseCount\":\"0\"}");
        return AppTestEnv.open(shadowOf(host).getNextStartedActivity());
    }

    private static boolean listShows(View root, String content) {
        // True once some list row's data is a CommentsInfo whose content equals the given text
        // exactly.
        return DetailTestViews.listed(root, row -> row instanceof GetCommentsDataClass.CommentsInfo
                && content.equals(((GetCommentsDataClass.CommentsInfo) row).content));
    }

    /** A login with a bound phone, kept by the app and by the user component; answers its form fields. */
    private static String logIn() throws Exception {
        // The returned session string is later prefixed to the removeComment form, so it holds
        // ready-made form fields.
        String session = ApiLogin.as("13800000001", "qj123456");
        UserDao dao = new UserDao(RuntimeEnvironment.getApplication());
        // Row 1 is the user that the login stored; it is given a bound phone and marked as logged
        // in.
        UserClass user = dao.queryForId(1);
        user.setIs_login(1);
        user.setTelephone("13800000001");
        dao.update(user);
        // The user component keeps its own copy of the user, so the same token and session id are
        // copied into it.
        com.teltavia.basecomponet.dbclass.UserClass kept = UserUtils.getUserInfo();
        kept.setIs_login(1);
        kept.setToken(user.getToken());
        kept.setSessionId(user.getSessionId());
        UserUtils.saveUserInfo(kept);
        return session;
    }

    /** The comments of news 20001 as the API stand-in keeps them. */
    private JsonArray savedComments() throws Exception {
        // Posts appId=17 and sourceId=20001 and returns data.dataList, the stored comments of the
        // item.
        return ApiLogin.post(server.baseUrl() + "comments.html", "appId=17&sourceId=20001").getAsJsonObject("data").getAsJsonArray("dataList");
    }

    @Test
    public void theItemsCommentsShowAndAPostedCommentJoinsThem() throws Exception {
        String session = logIn();

        // try/finally removes the posted comments even when an assertion fails.
        try {
            FragmentActivity comments = openComments();
            View root = comments.getWindow().getDecorView();
            assertTrue("the seed comment is listed", AppTestEnv.await(() -> listShows(root, "终于等到了，支持！")));

            // Tapping the write row should reveal the editor rlcommentview, checked just below.
            comments.findViewById(R.id.llwritecomment).performClick();
            AppTestEnv.idle();
            assertTrue(comments.findViewById(R.id.rlcommentview).getVisibility() == View.VISIBLE);
            ((EditText) comments.findViewById(R.id.etinputcommont)).setText("步道修得真好");
            comments.findViewById(R.id.btsendcomment).performClick();
            assertTrue("the new comment is listed", AppTestEnv.await(() -> listShows(root, "步道修得真好")));
            // The server copy is checked as well as the list, so the comment must really have been
            // stored.
            JsonElement saved = ApiLogin.post(server.baseUrl() + "comments.html", "appId=17&sourceId=20001").get("data");
            assertTrue(saved.toString().contains("步道修得真好"));

            // a reply to the seed comment (its row, then 回复) is stored linked to it
            DetailTestViews.row(root, row -> row instanceof GetCommentsDataClass.CommentsInfo
                    && "终于等到了，支持！".equals(((GetCommentsDataClass.CommentsInfo) row).content)).performClick();
            // Tapping the seed row opens a dialog, and its 回复 entry turns the next send into a
            // reply.
            DetailTestViews.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "回复").performClick();
            ((EditText) comments.findViewById(R.id.etinputcommont)).setText("同感");
            comments.findViewById(R.id.btsendcomment).performClick();
            // The reply row must carry the seed comment's text in passiveReplyContent, which is
            // how its link to the answered comment shows.
            assertTrue("the reply names the comment it answers", AppTestEnv.await(() -> DetailTestViews.listed(root,
                    row -> row instanceof GetCommentsDataClass.CommentsInfo && "同感".equals(((GetCommentsDataClass.CommentsInfo) row).content)
                            && "终于等到了，支持！".equals(((GetCommentsDataClass.CommentsInfo) row).passiveReplyContent))));
        } finally {
            // the comment and the reply posted here are removed again, so the item keeps its seed comments
            for (JsonElement c : ApiLogin.post(server.baseUrl() + "comments.html", "appId=17&sourceId=20001")
                    .getAsJsonObject("data").getAsJsonArray("dataList")) {
                String content = c.getAsJsonObject().get("content").getAsString();
                if (content.equals("步道修得真好") || content.equals("同感")) {
                    // Each matching comment is removed by its replyId, with the session fields
                    // sent along.
                    ApiLogin.post(server.baseUrl() + "my/removeComment.html", session + "&replyId=" + c.getAsJsonObject().get("replyId").getAsString());
                }
            }
        }
    }

    @Test
    public void aDeletedPictureStaysOffTheCommentWhenTheCameraIsCancelled() throws Exception {
        String session = logIn();
        // Camera and storage permissions are granted so the gallery and camera buttons start their
        // activities.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "steps.png");
        // A four-byte file in the cache whose path is handed back as the gallery's selection.
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        // the media store of a phone running this app (target SDK 28): it takes the photo's file path
        ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                return null;
            }

            @Override
            public String getType(Uri uri) {
                return null;
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return Uri.withAppendedPath(uri, "1");
            }

            @Override
            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        });
        try {
            FragmentActivity comments = openComments();
            View root = comments.getWindow().getDecorView();
            assertTrue("the seed comment is listed", AppTestEnv.await(() -> listShows(root, "终于等到了，支持！")));
            comments.findViewById(R.id.llwritecomment).performClick();
            // a picture from the gallery, deleted again; then the camera, cancelled
            comments.findViewById(R.id.ivCommentGallery).performClick();
            // Answers the gallery request with RESULT_OK and the picture's path under
            // "selectorpicture".
            shadowOf(comments).receiveResult(shadowOf(comments).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                    new Intent().putStringArrayListExtra("selectorpicture", new ArrayList<>(Collections.singletonList(picture.getPath()))));
            // The picked picture is deleted before the camera is tried.
            comments.findViewById(R.id.tvDeleteCommentPic).performClick();
            comments.findViewById(R.id.ivCommentCamera).performClick();
            // The camera result is cancelled with no data; the deleted picture must not come back
            // with it.
            shadowOf(comments).receiveResult(shadowOf(comments).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);

            ((EditText) comments.findViewById(R.id.etinputcommont)).setText("台阶很干净");
            comments.findViewById(R.id.btsendcomment).performClick();
            assertTrue("the new comment is listed", AppTestEnv.await(() -> listShows(root, "台阶很干净")));
            // image stays null if no saved comment matches, which fails the check below as well.
            String image = null;
            for (JsonElement c : savedComments()) {
                if (c.getAsJsonObject().get("content").getAsString().equals("台阶很干净")) {
                    image = c.getAsJsonObject().get("imageUrl").getAsString();
                }
            }
            // An empty imageUrl means the comment was stored without any picture.
            assertEquals("the comment is saved without the deleted picture", "", image);
        } finally {
            // Every saved comment with this text is removed, including ones left over from earlier
            // runs.
            for (JsonElement c : savedComments()) {
                if (c.getAsJsonObject().get("content").getAsString().equals("台阶很干净")) {
                    ApiLogin.post(server.baseUrl() + "my/removeComment.html", session + "&replyId=" + c.getAsJsonObject().get("replyId").getAsString());
                }
            }
        }
    }

    @Test
    public void theReplyButtonOfACommentOpensTheEditor() throws Exception {
        // logIn is not called, so the editor must open without a signed-in user.
        FragmentActivity comments = openComments();
        View root = comments.getWindow().getDecorView();
        assertTrue("the seed comment is listed", AppTestEnv.await(() -> listShows(root, "终于等到了，支持！")));

        DetailTestViews.row(root, row -> row instanceof GetCommentsDataClass.CommentsInfo
                && "终于等到了，支持！".equals(((GetCommentsDataClass.CommentsInfo) row).content)).findViewById(R.id.llReplyComment).performClick();
        assertTrue(comments.findViewById(R.id.rlcommentview).getVisibility() == View.VISIBLE);
    }
}
