/*
 * Checks the legacy share route end to end. With the consent flag on, openShareUi starts
 * ShareDialogActivity from the foreground activity. The test then builds that activity from the
 * captured intent and lays out its list to read the targets. Tapping the last target copies the
 * link and closes the sheet. All share settings go through the UMShareUtils singleton, so they
 * must be set before openShareUi is called.
 */
package com.alrilia.umengsharecomponent.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alrilia.umengsharecomponent.R;
import com.alrilia.umengsharecomponent.option.Options;
import com.alrilia.umengsharecomponent.option.UMShareUtils;
import com.teltavia.basecomponet.config.Configs;
import com.teltavia.basecomponet.utils.XHLSPUtils;
import com.teltavia.videocomponet.VideoShareTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShareDialogActivityTest {

    @Test
    public void theLegacySheetOpensFromItsRouteAndShowsTheChosenTargets() throws Exception {
        Application app = VideoShareTestSupport.start("share");
        // The consent flag must be true; the service tests show that share and sign-in paths do
        // nothing while it is false.
        XHLSPUtils.getInstance().put(Configs.KET_UMENG, true);
        // The share UI needs a resumed activity to start from; its shadow records the started
        // intent that is read below.
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UMShareUtils.getInstance().option().defaultItems()
                .addShareItems(Options.SharePlatform.CopyLink)
                .setShareTitle("航拍綦江城")
                .setShareTargetUrl("http://127.0.0.1:9/page/news/20015.html")
                .setSourceId("20015")
                .setSourceType("1");
        // idle runs the posted work before the test checks for a started activity.
        UMShareUtils.getInstance().openShareUi();
        VideoShareTestSupport.idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(ShareDialogActivity.class.getName(), intent.getComponent().getClassName());

        ShareDialogActivity sheet = Robolectric.buildActivity(ShareDialogActivity.class, intent).setup().get();
        RecyclerView list = sheet.findViewById(R.id.shareRc);
        // Without a measure and layout pass the RecyclerView creates no view holders, and
        // findViewHolderForAdapterPosition returns null. A height of 600 must fit all six rows.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 600);
        // Six targets in total: the default items plus the appended copy-link entry. The click on
        // position 5 below shows the copy-link entry is last.
        assertEquals(6, list.getAdapter().getItemCount());
        TextView first = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.shareItemNameTv);
        assertEquals("QQ", first.getText().toString());

        // Tapping copy-link puts the share URL on the system clipboard as the first clip item and
        // finishes the sheet.
        list.findViewHolderForAdapterPosition(5).itemView.performClick();
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) app.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertEquals("http://127.0.0.1:9/page/news/20015.html", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(sheet.isFinishing());
    }
}
