/*
 * Drives the post-release screen against the local API server that setUp starts before each test.
 * openRelease opens the screen with a "find_type" extra that names the board. Tests cover four
 * flows: the rules checkbox a tea-club board post needs, choosing a topic on the topic-list screen
 * and handing its result back, refusing an empty post, and adding an album picture to the picture
 * grid. Steps that cross screens are done by hand. The started intent is captured, the second
 * screen is opened or a result is built, and the result is delivered with receiveResult.
 */
package com.teltavia.qijiang.find.controller.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.teltavia.qijiang.AppTestEnv;
import com.teltavia.qijiang.ApiLogin;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.apiserver.ApiServer;
import com.teltavia.qijiang.find.dataclass.MomentsTopicDataClass;
import com.teltavia.qijiang.find.utils.MultiImageSelector;
import com.teltavia.qijiang.view.BottomDiaogThreeButton;
import com.teltavia.qijiang.view.XListView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A post on a tea-club board, with its title and the board rules agreed; a topic picked from the topic list for a post. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class ReleasePostActivityTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestEnv.start();
    }

    @Test
    public void aBoardPostNeedsTheRulesAgreedAndIsPostedUnderItsBoard() throws Exception {
        String session = ApiLogin.as("13800000001", "qj123456");
        // The intent of the home page's release menu for the tea club
        FragmentActivity release = openRelease("FIND_CG_PLF");

        ((EditText) release.findViewById(R.id.et_title)).setText("古剑山看云海");
        ((EditText) release.findViewById(R.id.etshootContent)).setText("早上六点上山，云海刚好散开。");
        // The first send is tapped before the rules are agreed.
        release.findViewById(R.id.tv_release).performClick();
        // One idle round lets the refusal toast be shown before it is read.
        AppTestEnv.idle();
        assertEquals("请阅读并同意版规和发帖规则", ShadowToast.getTextOfLatestToast());
        // The refused post leaves the screen open with its text.
        assertFalse(release.isFinishing());

        // Tapping the check mark agrees to the rules.
        release.findViewById(R.id.iv_check).performClick();
        release.findViewById(R.id.tv_release).performClick();
        // The send is asynchronous, so the test waits for the screen to finish.
        assertTrue(AppTestEnv.await(release::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(release).getResultCode());

        // Searches the board by its code and the post's title, so only a post stored under that
        // board is found.
        JsonObject board = ApiLogin.post(server.baseUrl() + "moments/getMoments.html",
                session + "&categoryCode=FIND_CG_PLF&search=古剑山看云海");
        assertTrue(board.toString().contains("早上六点上山"));
    }

    @Test
    public void aTopicChosenFromTheTopicListIsShownOnThePost() throws Exception {
        ApiLogin.as("13800000001", "qj123456");
        FragmentActivity release = openRelease("FORUM_PLF");
        release.findViewById(R.id.tvChooseTopic).performClick();
        // The topic list is started for a result. Its intent is kept so the list can be opened as
        // a screen of its own and its answer delivered back.
        Intent choose = shadowOf(release).getNextStartedActivityForResult().intent;

        FragmentActivity topics = AppTestEnv.open(choose);
        XListView list = topics.findViewById(R.id.xlvTopicList);
        // Waits until the topics are loaded; row gives -1 until the named topic is present.
        assertTrue(AppTestEnv.await(() -> row(list, "我眼中的綦江") >= 0));
        int position = row(list, "我眼中的綦江");
        // The row view is built from the adapter, and clicking it picks the topic.
        list.getAdapter().getView(position, null, list).performClick();
        assertTrue(topics.isFinishing());
        // Hands the topic screen's result code and intent back to the release screen, under the
        // same request intent.
        shadowOf(release).receiveResult(choose, shadowOf(topics).getResultCode(), shadowOf(topics).getResultIntent());
        assertEquals("我眼中的綦江", ((TextView) release.findViewById(R.id.tvChooseTopic)).getText().toString());
    }

    @Test
    public void anEmptyPostAsksForContentAndLeavesTheScreenFree() throws Exception {
        ApiLogin.as("13800000001", "qj123456");
        FragmentActivity release = openRelease("FORUM_PLF");

        // Nothing is typed and no picture is picked, so the post is empty.
        release.findViewById(R.id.tv_release).performClick();
        AppTestEnv.idle();
        assertEquals("请添加图片或者说点什么", ShadowToast.getTextOfLatestToast());
        // No loading dialog is left behind under the tag "loading", so the screen can still be
        // used.
        assertNull(release.getFragmentManager().findFragmentByTag("loading"));
    }

    @Test
    public void aPictureChosenFromTheAlbumIsAddedToThePost() throws Exception {
        ApiLogin.as("13800000001", "qj123456");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FragmentActivity release = openRelease("FORUM_PLF");
        GridView grid = release.findViewById(R.id.gvaddpicture);
        assertEquals(1, grid.getAdapter().getCount()); // the add tile
        // Clicking the add tile opens a bottom sheet with three buttons.
        grid.getAdapter().getView(0, null, grid).performClick();
        ((BottomDiaogThreeButton) ShadowDialog.getLatestDialog()).getButton3().performClick();
        File picture = new File(release.getCacheDir(), "album.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 20 by 20 PNG is written, so the path names a real image file.
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(release).receiveResult(shadowOf(release).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(MultiImageSelector.EXTRA_RESULT, new ArrayList<>(Collections.singletonList(picture.getPath()))));
        assertEquals(2, grid.getAdapter().getCount()); // the picture, then the add tile
    }

    private static int row(XListView list, String topic) {
        // Scans every adapter position, including header and footer positions. Those are skipped
        // because their items are not topic objects, so the returned index is an adapter position.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof MomentsTopicDataClass.MomentsTopicDataListInfo && topic.equals(((MomentsTopicDataClass.MomentsTopicDataListInfo) item).name)) {
                return i;
            }
        }
        // -1 when no topic with exactly this name is present yet; the first match wins otherwise.
        return -1;
    }

    private static FragmentActivity openRelease(String findType) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReleasePostActivity.class);
        // The "find_type" extra names the board, and the screen's rules depend on it, as the
        // tea-club test shows.
        intent.putExtra("find_type", findType);
        return AppTestEnv.open(intent);
    }
}
