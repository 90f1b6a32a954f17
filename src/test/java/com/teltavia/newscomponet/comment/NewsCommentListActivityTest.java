/*
 * Opens a news item's comment list through the router with a NewsEntity and a starting comment
 * count. It checks the loaded comments, the count label, and the reply flow from a tapped comment.
 * open builds the route from a throwaway caller and launches the captured intent, so each test
 * gets a fresh screen. contents reads the adapter data rather than drawn rows, so it works before
 * layout. The second test uses a news id without comments and expects an empty list.
 */
package com.teltavia.newscomponet.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.teltavia.basecomponet.base.AllProviderMutiRcAdapter;
import com.teltavia.basecomponet.entity.NewsEntity;
import com.teltavia.newscomponet.R;
import com.teltavia.newscomponet.entity.NewsCommentEntity;
import com.teltavia.qijiang.AppTestEnv;
import com.teltavia.usercomponent.LoggedIn;
import com.xiaojinzi.component.impl.Router;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** The comment list of a news item, opened as the web page opens it (news/news.NewsCommentListActivity). */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class NewsCommentListActivityTest {

    @Before
    public void setUp() throws Exception {
        AppTestEnv.start();
    }

    /**
     * The id and the information id get the same value, and the source type is 1. The count extra
     * starts at "0", so a later change of the label can only come from the loaded data.
     */
    private static NewsCommentListActivity open(String id) throws Exception {
        NewsEntity news = new NewsEntity();
        news.setId(id);
        news.setInformationId(id);
        news.setSourceType(1);
        Activity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Router.with(caller).host("news").path("news.NewsCommentListActivity")
                .putSerializable("newsInfo", news).putString("news.NewsCommentListActivity.COMMENT_COUNT", "0").forward();
        AppTestEnv.idle();
        Intent intent = shadowOf(caller).getNextStartedActivity();
        return (NewsCommentListActivity) AppTestEnv.open(intent);
    }

    private static List<String> contents(RecyclerView rc) {
        List<String> out = new ArrayList<>();
        // Returns an empty list until an adapter is attached. After that, every data item is cast
        // to a comment entity.
        if (rc.getAdapter() == null) return out;
        for (Object o : ((AllProviderMutiRcAdapter<?>) rc.getAdapter()).getData()) {
            out.add(((NewsCommentEntity.CommentEntity) o).getContent());
        }
        return out;
    }

    @Test
    public void theCommentsOfTheNewsAndTheirCountAreShownAndACommentCanBeAnswered() throws Exception {
        // Only the first test signs in before opening the screen.
        LoggedIn.as("13800000001", "qj123456");
        NewsCommentListActivity activity = open("20001");
        RecyclerView rc = activity.findViewById(R.id.rv_activity_news_comment_list_content);
        TextView count = activity.findViewById(R.id.tvLabelCommentCount);
        assertTrue(AppTestEnv.await(() -> contents(rc).contains("终于等到了，支持！")));
        // Waits until the label no longer shows the initial zero. The label must then show exactly
        // the number of loaded comments, so three comments must give a label of 3.
        assertTrue(AppTestEnv.await(() -> !"评论（0）".contentEquals(count.getText())));
        assertEquals("评论（" + contents(rc).size() + "）", count.getText().toString());

        // the comment's row is drawn; a tap on it offers 回复, which opens the reply box
        int at = contents(rc).indexOf("终于等到了，支持！");
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, which
        // guards the dereference on the next line.
        assertNotNull("the comment's row is drawn", rc.findViewHolderForAdapterPosition(at));
        View row = rc.findViewHolderForAdapterPosition(at).itemView;
        assertEquals("终于等到了，支持！", ((TextView) row.findViewById(R.id.tvContent)).getText().toString());
        assertTrue(row.isShown() && row.getHeight() > 0);
        row.performClick();
        AppTestEnv.idle();
        // The menu is looked up under the tag string passed here, after the click's posted work
        // has run.
        DialogFragment menu = AppTestEnv.dialog(activity, "Base.BottomChoiceDialogFragment");
        RecyclerView choices = menu.getDialog().findViewById(com.teltavia.basecomponet.R.id.rv_fragment_bottom_choice_dialog_choices);
        // The dialog's list is measured and laid out by hand at 1080 by 1000, so its view holders
        // exist. Without this, position 1 would have no holder.
        choices.measure(0, 0);
        choices.layout(0, 0, 1080, 1000);
        // Position 1 is the second choice in the bottom menu.
        choices.findViewHolderForAdapterPosition(1).itemView
                .findViewById(com.teltavia.basecomponet.R.id.tv_item_bottom_choice_dialog_title).performClick();
        AppTestEnv.idle();
        DialogFragment reply = AppTestEnv.dialog(activity, "NewsCommentItemProvider.BottomCommentDialogFragment");
        EditText input = reply.getDialog().findViewById(com.teltavia.x5webviewcomponent.R.id.et_fragment_bottom_comment_dialog_content);
        // The hint names the author of the tapped comment, which shows the reply box is aimed at
        // that comment.
        assertEquals("回复 东溪老街：", input.getHint().toString());
    }

    @Test
    public void aNewsWithoutCommentsShowsNoList() throws Exception {
        NewsCommentListActivity activity = open("20002");
        RecyclerView rc = activity.findViewById(R.id.rv_activity_news_comment_list_content);
        // An idle, a real 500 ms sleep, then another idle give a background request time to finish
        // and its result time to post. The list must still be empty after that.
        AppTestEnv.idle();
        Thread.sleep(500);
        AppTestEnv.idle();
        assertTrue(contents(rc).isEmpty());
    }
}
