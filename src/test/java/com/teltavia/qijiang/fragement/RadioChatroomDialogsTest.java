/*
 * Opens the radio activity, finds the chat room fragment wherever it is nested, and drives its
 * comment and report dialogs with real clicks. Both tests need a signed-in user: the first writes
 * a token and a login flag straight into user row 1, and the second logs in through ApiLogin.
 * Dialog fragments are looked up by tag in the chat room's child fragment manager. Each opening
 * click is followed by AppTestEnv.idle, because a dialog fragment shown by tag is added by a
 * transaction that has not yet run when the click returns. The second test also releases a typed
 * comment and waits for its content to appear in the adapter's data.
 */
package com.teltavia.qijiang.fragement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.teltavia.qijiang.AppTestEnv;
import com.teltavia.qijiang.ApiLogin;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.RadioWithChatroomActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.teltavia.qijiang.dao.UserDao;
import com.teltavia.qijiang.dataclass.ChatroomCommentEntity;
import com.teltavia.qijiang.dataclass.UserClass;
import com.teltavia.qijiang.view.BottomDiaogThreeButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowDialog;

/** A comment typed in the radio chat room reaches the server and is listed. The radio chat room opens the app's own comment and report dialogs, each bound to its layout. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class RadioChatroomDialogsTest {

    @Before
    public void setUp() throws Exception {
        AppTestEnv.start();
    }

    @Test
    public void theChatroomOpensTheCommentDialogAndACommentsReportDialog() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the comment dialog opens only for a user with a token
        UserDao dao = new UserDao(app);
        // Row 1 is treated as the current user. queryForId gives null when no such row exists, and
        // the next line would then throw.
        UserClass user = dao.queryForId(1);
        user.setToken("token-radio");
        user.setIs_login(1);
        // The edited object is written back before the activity opens, so the stored row already
        // holds the token when the chat room starts.
        dao.update(user);
        FragmentActivity activity = AppTestEnv.open(new Intent(app, RadioWithChatroomActivity.class));
        // The one-slot array lets the lambda keep the fragment it finds, since a lambda cannot
        // assign a local variable.
        Fragment[] chatroom = new Fragment[1];
        // The fragment may attach after the activity opens and get its view later still, so both
        // are awaited in one condition.
        assertTrue(AppTestEnv.await(() -> (chatroom[0] = chatroomOf(activity.getSupportFragmentManager())) != null
                && chatroom[0].getView() != null));

        chatroom[0].getView().findViewById(R.id.tv_fragment_radio_chatroom_say_something).performClick();
        AppTestEnv.idle();
        BottomCommentDialogFragment comment = (BottomCommentDialogFragment) chatroom[0].getChildFragmentManager()
                .findFragmentByTag("BottomCommentDialogFragment");
        TextView location = comment.getView().findViewById(R.id.tv_fragment_bottom_comment_dialog_location);
        // Shows the dialog's own layout is bound: its location field starts out with the
        // click_to_locate text.
        assertEquals(app.getString(R.string.click_to_locate), location.getText().toString());
        // Dismissed and idled so the comment dialog is gone before the report flow opens dialogs
        // of its own.
        comment.dismiss();
        AppTestEnv.idle();

        RecyclerView list = chatroom[0].getView().findViewById(R.id.rv_fragment_radio_chatroom_list);
        // Position 0 needs a bound view holder, not just an adapter item, before its itemView can
        // be clicked.
        assertTrue(AppTestEnv.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 1
                && list.findViewHolderForAdapterPosition(0) != null));
        // The row click opens a three-button dialog, and its third button, clicked next as the
        // latest dialog, leads to the report dialog.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        ((BottomDiaogThreeButton) ShadowDialog.getLatestDialog()).getButton3().performClick();
        AppTestEnv.idle();
        ReportDialogFragment report = (ReportDialogFragment) chatroom[0].getChildFragmentManager()
                .findFragmentByTag("ReportDialogFragment");
        report.getDialog().findViewById(R.id.rladvertisement).performClick();
        // The advertisement option must become selected when clicked, which shows that the report
        // layout's options respond to taps.
        assertTrue(report.getDialog().findViewById(R.id.rladvertisement).isSelected());
        assertNotNull(report.getDialog().findViewById(R.id.btreportsubmit));
    }

    @Test
    public void aCommentTypedInTheChatroomIsSavedAndListed() throws Exception {
        // The login comes before the activity opens, so the chat room starts for a signed-in user.
        ApiLogin.as("13800000002", "abc12345");
        FragmentActivity activity = AppTestEnv.open(new Intent(RuntimeEnvironment.getApplication(), RadioWithChatroomActivity.class));
        Fragment[] chatroom = new Fragment[1];
        assertTrue(AppTestEnv.await(() -> (chatroom[0] = chatroomOf(activity.getSupportFragmentManager())) != null
                && chatroom[0].getView() != null));
        TextView send = chatroom[0].getView().findViewById(R.id.tv_fragment_radio_chatroom_send_button);
        assertEquals("发送", send.getText().toString());
        // The send button must be on screen with a real size, not only present in the layout.
        assertTrue(send.isShown() && send.getWidth() > 0 && send.getHeight() > 0);
        send.performClick();
        AppTestEnv.idle();
        BottomCommentDialogFragment comment = (BottomCommentDialogFragment) chatroom[0].getChildFragmentManager()
                .findFragmentByTag("BottomCommentDialogFragment");
        ((EditText) comment.getView().findViewById(R.id.et_fragment_bottom_comment_dialog_content)).setText("直播间里的评论");
        comment.getView().findViewById(R.id.tv_fragment_bottom_comment_dialog_release).performClick();

        RecyclerView list = chatroom[0].getView().findViewById(R.id.rv_fragment_radio_chatroom_list);
        // The comment is searched for by content across all the adapter's data, so the check holds
        // wherever it lands among the earlier comments.
        assertTrue("the reloaded list holds the comment", AppTestEnv.await(() -> list.getAdapter() != null
                && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().stream()
                .anyMatch(c -> "直播间里的评论".equals(((ChatroomCommentEntity) c).getContent()))));
        assertTrue("its rows are on screen", AppTestEnv.await(() -> list.getChildCount() > 0
                && list.getChildAt(0).isShown() && list.getChildAt(0).getHeight() > 0));
        // After the release the dialog is either gone or no longer showing, and both count as
        // closed.
        assertTrue(comment.getDialog() == null || !comment.getDialog().isShowing());
    }

    /**
     * Depth-first search of the fragment tree, returning the first RadioChatroomFragment in list
     * order or null when there is none. Fragments that are not added are skipped together with
     * their children.
     */
    private static Fragment chatroomOf(FragmentManager manager) {
        for (Fragment f : manager.getFragments()) {
            if (f instanceof RadioChatroomFragment) return f;
            Fragment inner = f.isAdded() ? chatroomOf(f.getChildFragmentManager()) : null;
            if (inner != null) return inner;
        }
        return null;
    }
}
