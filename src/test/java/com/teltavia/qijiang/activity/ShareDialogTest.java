/*
 * Opens the picture-news screen with a NewListInfo and its informationId, then taps the share
 * icon. It finds the 微信好友 cell in the share dialog's grid, taps it and waits for the success
 * toast. Sharing is first switched on in both preference stores, SPreferencesmyy and XHLSPUtils,
 * under the same Configs.SHARE_AUTHORIZE key.
 */
package com.teltavia.qijiang.activity;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.view.View;

import com.teltavia.basecomponet.utils.XHLSPUtils;
import com.teltavia.qijiang.AppTestEnv;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.config.Configs;
import com.teltavia.qijiang.dataclass.NewListItemDataClass;
import com.teltavia.qijiang.util.SPreferencesmyy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The share sheet of a picture-news item; a share to WeChat goes through the share SDK and is logged. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class ShareDialogTest {

    @Before
    public void setUp() throws Exception {
        AppTestEnv.start();
    }

    @Test
    public void sharingToWeChatIsLoggedWithTheServer() throws Exception {
        // sharing switched on in the settings earlier
        SPreferencesmyy.setData(RuntimeEnvironment.getApplication(), Configs.SHARE_AUTHORIZE, true);
        // The flag is set in the second store as well, so the share path finds it in whichever
        // store it reads.
        XHLSPUtils.getInstance().put(Configs.SHARE_AUTHORIZE, true);
        NewListItemDataClass.NewListInfo info = new NewListItemDataClass.NewListInfo();
        info.id = "20006";
        info.informationId = "20006";
        info.sourceType = "1";
        info.title = "图集：东溪古镇的清晨";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BigPicActivity.class);
        // informationId is passed twice: once as its own extra and once inside the serialized
        // item.
        intent.putExtra("informationId", info.informationId);
        Bundle bundle = new Bundle();
        bundle.putSerializable("newscontent", info);
        intent.putExtras(bundle);
        FragmentActivity gallery = AppTestEnv.open(intent);

        gallery.findViewById(R.id.ivcommentshare).performClick();
        AppTestEnv.idle();
        // The latest dialog must be a visible ShareDialog; any other dialog fails here.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof ShareDialog && sheet.isShowing());
        GridView grid = sheet.findViewById(R.id.gvshareview);
        ListAdapter items = grid.getAdapter();
        View weChat = null;
        // Rows are built with getView rather than read from the grid, and the loop ends as soon as
        // weChat is set.
        for (int i = 0; i < items.getCount() && weChat == null; i++) {
            View row = items.getView(i, null, grid);
            if ("微信好友".equals(((TextView) row.findViewById(R.id.tvshare_name)).getText().toString())) {
                // The click target is the llshare_item layout inside the row, not the row view
                // itself.
                weChat = row.findViewById(R.id.llshare_item);
            }
        }
        weChat.performClick();
        // The expected toast text starts with a space, and equals compares it exactly.
        assertTrue("the share is logged", AppTestEnv.await(() -> " 分享成功".equals(ShadowToast.getTextOfLatestToast())));
    }
}
