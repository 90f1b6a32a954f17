/*
 * Drives the message list screen, opened through the router, for a fixed logged-in user. The first
 * test finds a known message by its content and taps it to open the detail page, then checks that
 * the row is marked read. It then long-presses the row to delete it through the confirm dialog,
 * clears the rest with the top-bar action, and checks the toast shown when nothing is left. The
 * second test holds a press for one second and checks that only the delete dialog appears and no
 * activity starts. Rows are found through at() because their positions depend on what the server
 * already holds.
 */
package com.teltavia.usercomponent.mymessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.teltavia.qijiang.AppTestEnv;
import com.teltavia.usercomponent.LoggedIn;
import com.teltavia.usercomponent.R;
import com.teltavia.usercomponent.Routed;
import com.teltavia.usercomponent.bean.MessageBean;

import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * My messages (getUserMessage.html): a message opens its detail, which marks it read
 * (updateUserMessage.html); a long press deletes one (deleteUserMessage.html), the top-bar action
 * clears them all, and with none left it only says so.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // opensDeletesAndClearsMessages empties the server's list last
public class MyMessageActivityTest {

    @Before
    public void setUp() throws Exception {
        LoggedIn.as("13800000002", "abc12345");
    }

    /**
     * Taps OK on the most recent dialog, then drains the main looper so that whatever the click
     * posts has run before the caller waits for its effect.
     */
    private static void confirm() throws InterruptedException {
        ShadowDialog.getLatestDialog().findViewById(R.id.tvNewsNoteOk).performClick();
        AppTestEnv.idle();
    }

    /**
     * Scans the adapter data for the first MessageBean whose content equals the text and returns
     * its index, or -1 if there is none; on an empty list the loop never runs and -1 comes back,
     * so callers read ">= 0" as present.
     */
    private static int at(MyMessageRcAdapter rows, String content) {
        for (int i = 0; i < rows.getData().size(); i++) {
            if (content.equals(((MessageBean) rows.getData().get(i)).content)) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void opensDeletesAndClearsMessages() throws Exception {
        MyMessageActivity activity = (MyMessageActivity) Routed.open("user", "user.mymessageactivity");
        RecyclerView list = activity.findViewById(R.id.mainRc);
        MyMessageRcAdapter rows = (MyMessageRcAdapter) list.getAdapter();
        // the server's store outlives a test, so replies to this user's comments may be listed too
        assertTrue(AppTestEnv.await(() -> at(rows, "欢迎加入綦江新闻客户端") >= 0 && at(rows, "您的爆料已被采用") >= 0));
        // The count and position are taken once the list has loaded; the delete check below
        // expects exactly this count minus one.
        int count = rows.getData().size();
        int at = at(rows, "您的爆料已被采用");

        // findViewHolderForAdapterPosition returns a holder only for a row that is laid out; a row
        // far down a long list would give null here.
        list.findViewHolderForAdapterPosition(at).itemView.performClick();
        // Robolectric records the started intent instead of launching it, so the test opens the
        // detail page itself.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        MyMessageDetailActivity page = (MyMessageDetailActivity) AppTestEnv.open(detail);
        assertEquals("您的爆料已被采用", ((TextView) page.findViewById(R.id.tvContent)).getText().toString());
        // Checks readStatus on the list's own row object, so opening the detail must have updated
        // the list's data.
        assertEquals("1", ((MessageBean) rows.getData().get(at)).readStatus);

        list.findViewHolderForAdapterPosition(at).itemView.performLongClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        menu.findViewById(R.id.ivDelMessage).performClick();
        confirm();
        // Both conditions are needed: the size drops by exactly one and the deleted content is
        // gone, so removing some other row would not pass.
        assertTrue(AppTestEnv.await(() -> rows.getData().size() == count - 1 && at(rows, "您的爆料已被采用") < 0));

        activity.findViewById(R.id.more_rl).performClick();
        confirm();
        assertTrue(AppTestEnv.await(() -> rows.getData().isEmpty()));
        // A second tap with no rows left is expected to show only the toast checked next.
        activity.findViewById(R.id.more_rl).performClick();
        assertEquals("已经非常干净啦！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLongPressOnlyOffersDeletion() throws Exception {
        MyMessageActivity activity = (MyMessageActivity) Routed.open("user", "user.mymessageactivity");
        RecyclerView list = activity.findViewById(R.id.mainRc);
        MyMessageRcAdapter rows = (MyMessageRcAdapter) list.getAdapter();
        assertTrue(AppTestEnv.await(() -> at(rows, "欢迎加入綦江新闻客户端") >= 0));
        View row = list.findViewHolderForAdapterPosition(at(rows, "欢迎加入綦江新闻客户端")).itemView;
        // Down and up share the same downTime and coordinates, and one second of looper time
        // passes between them; that is longer than the default long-press timeout, so the row's
        // own long-press detection fires.
        long down = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        row.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        AppTestEnv.idle();
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.ivDelMessage).isShown());
        // No started activity means the release after the long press was not also taken as a tap
        // that opens the detail page.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
