/*
 * Robolectric tests, run with a plain Application, of the share sheet and the report dialog. The
 * Weixin test shows the sheet with one share type, taps it, waits for the success toast and checks
 * that dismissing the sheet calls the dismiss lambda. The image test checks the fallback share
 * image, and the report test walks the dialog's 1 to 3 reason rule and a submit refused for want
 * of a login. The user component is unregistered during the share test and registered again in the
 * @After method.
 */
package com.alrilia.umengsharecomponent.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alrilia.umengsharecomponent.R;
import com.alrilia.umengsharecomponent.share.dialog.ReportDialogFragment;
import com.alrilia.umengsharecomponent.share.dialog.ShareDialogFragment;
import com.teltavia.basecomponet.config.Configs;
import com.teltavia.basecomponet.config.ShareItemType;
import com.teltavia.basecomponet.entity.ShareDialogEntity;
import com.teltavia.basecomponet.service.umengsharecomponent.ShareService;
import com.teltavia.basecomponet.service.usercomponent.UserService;
import com.teltavia.basecomponet.utils.ForceLoginSingletonDialog;
import com.teltavia.basecomponet.utils.XHLSPUtils;
import com.teltavia.videocomponet.VideoShareTestSupport;
import com.xiaojinzi.component.impl.application.ModuleManager;
import com.xiaojinzi.component.impl.service.ServiceManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShareSheetTest {

    /** the user component an earlier test started, stopped by the share test and started again after it */
    private boolean userStarted;

    /** the refused report also opens the force-login dialog, which other tests must not inherit */
    @After
    public void closeForceLogin() {
        // Runs after every test, including those that never opened the dialog.
        ForceLoginSingletonDialog.INSTANCE.disMiss();
        // JUnit makes a new instance for each test, so userStarted is true only after the share
        // test found the user component, and only then is it registered again.
        if (userStarted) {
            ModuleManager.getInstance().register("user");
        }
    }

    /**
     * A fixed news share with source id 20015 and type 1, pointing at the loopback address so no
     * outside host is reached; it sets no image, which the image test relies on.
     */
    private static ShareDialogEntity newsShare() {
        ShareDialogEntity.OtherParams other = new ShareDialogEntity.OtherParams();
        other.setSourceId("20015");
        other.setSourceType("1");
        ShareDialogEntity.ShareParams params = new ShareDialogEntity.ShareParams();
        params.setShareUrl("http://127.0.0.1:9/page/news/20015.html");
        params.setShareTitle("航拍綦江城");
        return new ShareDialogEntity(other, params);
    }

    /**
     * RecyclerView creates view holders only during layout, so the list is measured and laid out
     * at fixed bounds; without this, findViewHolderForAdapterPosition returns null. The 1000 px
     * height has to fit the rows the tests click.
     */
    private static RecyclerView listOf(android.support.v4.app.DialogFragment dialog, int id) {
        RecyclerView list = dialog.getDialog().findViewById(id);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1000);
        return list;
    }

    @Test
    public void sharingToWeixinFromTheSheetLogsTheShare() throws Exception {
        VideoShareTestSupport.start("share");
        // with the user component (the app's start starts it) the points popup shows instead of the toast
        userStarted = ServiceManager.get(UserService.class) != null;
        ModuleManager.getInstance().unregister("user");
        XHLSPUtils.getInstance().put(Configs.KET_UMENG, true);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ArrayList<ShareItemType> types = new ArrayList<>();
        types.add(ShareItemType.Weixin.INSTANCE);
        // A one-element array, because the lambda cannot assign a local variable but can set an
        // element.
        final boolean[] dismissed = new boolean[1];
        ServiceManager.get(ShareService.class).showShareDialogFragment(activity.getSupportFragmentManager(),
                newsShare(), types, 5, true, entity -> {
                    dismissed[0] = true;
                    return Unit.INSTANCE;
                });
        VideoShareTestSupport.idle();
        ShareDialogFragment sheet = (ShareDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(ShareDialogFragment.class.getSimpleName());
        RecyclerView list = listOf(sheet, R.id.rv_fragment_share_dialog_list);
        // Only Weixin was passed in types, so the sheet lists exactly one item.
        assertEquals(1, list.getAdapter().getItemCount());
        TextView name = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_item_share_dialog_name);
        assertEquals(activity.getString(R.string.wx_friends), name.getText().toString());

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The share result arrives after the click, so the test waits for the toast instead of
        // asserting at once.
        assertTrue(VideoShareTestSupport.await(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast())));
        sheet.dismiss();
        VideoShareTestSupport.idle();
        // The lambda given to showShareDialogFragment ran when the sheet was dismissed.
        assertTrue(dismissed[0]);
    }

    /** the news share sets no image of its own, so it takes the app's configured one */
    @Test
    public void aShareWithoutItsOwnImageTakesTheConfiguredOne() {
        assertEquals(Configs.shareImageUrl, newsShare().shareImageUrl());
    }

    @Test
    public void aReportNeedsAReasonAndAllowsAtMostThree() throws Exception {
        VideoShareTestSupport.start("share");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ReportDialogFragment dialog = ReportDialogFragment.newInstance("20015", 1, 0);
        dialog.show(activity.getSupportFragmentManager(), "report");
        VideoShareTestSupport.idle();
        // Submitting with no reason chosen is refused with the at-least-one tip.
        dialog.getDialog().findViewById(R.id.btn_fragment_report_dialog_submit).performClick();
        assertEquals(activity.getString(R.string.tip_at_least_one_selected_report_item), ShadowToast.getTextOfLatestToast());

        RecyclerView list = listOf(dialog, R.id.rv_fragment_report_dialog_report_item_list);
        // Clicks the first four reasons: items 0 to 2 become selected, and the fourth click is
        // refused with the at-most-three tip.
        for (int i = 0; i < 4; i++) {
            list.findViewHolderForAdapterPosition(i).itemView.performClick();
            VideoShareTestSupport.idle();
        }
        assertTrue(list.findViewHolderForAdapterPosition(2).itemView.isSelected());
        assertTrue(!list.findViewHolderForAdapterPosition(3).itemView.isSelected());
        assertEquals(activity.getString(R.string.tip_at_most_three_selected_report_item), ShadowToast.getTextOfLatestToast());

        dialog.getDialog().findViewById(R.id.btn_fragment_report_dialog_submit).performClick();
        String failed = activity.getString(R.string.tip_report_failed);
        // the dialog's own tip comes first; RetrofitUtil.post then shows the server's message
        assertTrue("without a signed-in user the server refuses the report",
                VideoShareTestSupport.await(() -> ShadowToast.showedToast(failed)));
        // After the failure tip, the latest toast is the server's refusal text.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // A refused report leaves the dialog open.
        assertTrue(dialog.isAdded());
    }
}
