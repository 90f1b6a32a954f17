/*
 * Opens My comments through the route table as one of two users and works on one of its pager
 * tabs. Index 0 lists the comments the user sent, and index 1 the comments received on the user's
 * posts. tab selects a page and returns its RecyclerView, position finds a comment by its exact
 * text in the adapter's data, and row scrolls that position into view to get its row view.
 * Comments are found by content rather than by index because the shared server may hold other
 * comments of the same user.
 */
package com.teltavia.usercomponent.mycomments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.teltavia.basecomponet.base.BaseFragment;
import com.teltavia.basecomponet.base.BaseRcAdapter;
import com.teltavia.basecomponet.base.FragmentViewPagerAdapter;
import com.teltavia.qijiang.AppTestEnv;
import com.teltavia.usercomponent.LoggedIn;
import com.teltavia.usercomponent.R;
import com.teltavia.usercomponent.Routed;
import com.teltavia.usercomponent.bean.CommentItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** My comments (my/comments.html): the sent tab deletes a comment (my/removeComment.html); the received tab lists replies to my posts. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class MyCommentsActivityTest {

    private RecyclerView tab(MyCommentsActivity activity, int index) throws Exception {
        ViewPager pager = activity.findViewById(R.id.mainVp);
        // Selecting the page and idling lets the fragment create its view before mView is read.
        pager.setCurrentItem(index);
        AppTestEnv.idle();
        // Takes the fragment from the pager adapter by the same index.
        BaseFragment page = (BaseFragment) ((FragmentViewPagerAdapter) pager.getAdapter()).getItem(index);
        return page.mView.findViewById(R.id.mainRc);
    }

    @SuppressWarnings("unchecked")
    private static BaseRcAdapter<CommentItem, ?> rows(RecyclerView list) {
        // An unchecked cast: every tab's list is assumed to use a BaseRcAdapter of CommentItem.
        return (BaseRcAdapter<CommentItem, ?>) list.getAdapter();
    }

    @Test
    public void aSentCommentIsListedAndDeleted() throws Exception {
        LoggedIn.as("13800000002", "abc12345");
        MyCommentsActivity activity = (MyCommentsActivity) Routed.open("user", "user.mycommentsactivity");
        RecyclerView sent = tab(activity, 0);
        // the server's store is shared by the run's tests, so other comments of this user may be listed too
        assertTrue(AppTestEnv.await(() -> position(sent, "小时候常在城门下玩") >= 0));
        View row = row(sent, position(sent, "小时候常在城门下玩"));
        assertEquals("小时候常在城门下玩", ((TextView) row.findViewById(R.id.tv_myComment)).getText().toString());
        // Deletes this row's comment. The wait then checks that it has left the adapter's data.
        row.findViewById(R.id.btn_delete).performClick();
        assertTrue(AppTestEnv.await(() -> position(sent, "小时候常在城门下玩") < 0));
    }

    /** The row at that position, scrolled onto the screen. */
    private static View row(RecyclerView list, int at) throws Exception {
        list.scrollToPosition(at);
        AppTestEnv.idle();
        return list.getLayoutManager().findViewByPosition(at);
    }

    /**
     * Scans the adapter's data for an exact content match and returns the first index, or -1 when
     * absent. The waits compare the result against 0.
     */
    private static int position(RecyclerView list, String content) {
        for (int i = 0; i < rows(list).getData().size(); i++) {
            if (content.equals(rows(list).getData().get(i).getContent())) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void receivedTabListsRepliesToMyPosts() throws Exception {
        LoggedIn.as("13800000003", "abc12345");
        MyCommentsActivity activity = (MyCommentsActivity) Routed.open("user", "user.mycommentsactivity");
        // Tab 1 is the received tab. It lists replies from other users to this user's posts.
        RecyclerView received = tab(activity, 1);
        assertTrue(AppTestEnv.await(() -> position(received, "拍得真好") >= 0));
    }

    @Test
    public void aReceivedCommentWithImagesShowsThem() throws Exception {
        LoggedIn.as("13800000003", "abc12345");
        MyCommentsActivity activity = (MyCommentsActivity) Routed.open("user", "user.mycommentsactivity");
        RecyclerView received = tab(activity, 1);
        assertTrue(AppTestEnv.await(() -> position(received, "拍得真好") >= 0));
        int at = position(received, "拍得真好");
        CommentItem item = rows(received).getData().get(at);
        // Gives the loaded item a comment image and a quoted image locally, without the server.
        item.imageUrl = "http://127.0.0.1:9/img/comment.png";
        item.passiveReplyImageUrl = "http://127.0.0.1:9/img/quoted.png";
        // Rebinds only this row so the new URLs are applied.
        rows(received).notifyItemChanged(at);
        View row = row(received, at);
        // Both image views must be visible once the item carries both URLs.
        assertEquals(View.VISIBLE, row.findViewById(R.id.ivCommentImageReply).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.ivCommentImageReply_get).getVisibility());
    }
}
