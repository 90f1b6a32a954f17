/*
 * Opens the routed message box on a started test environment, waits until its list holds exactly
 * one notice, and checks that the row shows that notice's text with a real height. It then
 * searches for a phrase no notice contains and waits for the list to empty. Both checks read the
 * same adapter on the same activity instance.
 */
package com.teltavia.usercomponent.messagebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.teltavia.qijiang.AppTestEnv;
import com.teltavia.usercomponent.R;
import com.teltavia.usercomponent.Routed;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** The message box: its routed fragment lists the notices (wan/messageList.html); a search narrows them. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class MessageBoxActivityTest {

    @Before
    public void setUp() throws Exception {
        AppTestEnv.start();
    }

    @Test
    public void listsNoticesAndSearches() throws Exception {
        MessageBoxActivity activity = (MessageBoxActivity) Routed.open("user", "usermessage_box_activity");
        // the list loads through the refresh layout's delayed auto refresh
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        RecyclerView list = activity.findViewById(R.id.mainRc);
        // The adapter is attached later, so the wait tests it for null before the cast. The cast
        // assumes a BaseQuickAdapter, and the server data must yield exactly one notice.
        assertTrue(AppTestEnv.await(() -> list.getAdapter() != null && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1));
        // Idles so the bound row views exist before child 0 is read.
        AppTestEnv.idle();
        TextView notice = list.getChildAt(0).findViewById(R.id.nameTv);
        assertEquals("客户端已升级到新版本，新版本带来更流畅的体验。", notice.getText().toString());
        // isShown and a positive height prove the text was laid out, not only set.
        assertTrue(notice.isShown() && notice.getHeight() > 0);

        EditText search = activity.findViewById(R.id.searchEt);
        search.setText("没有这条");
        // Fires the IME search action directly. The list must then be filtered by the typed
        // phrase, which matches no notice.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(AppTestEnv.await(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty()));
    }
}
