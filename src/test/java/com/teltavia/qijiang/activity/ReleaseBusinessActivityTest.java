/*
 * Exercises the shop release form, opened with shopTypeId 1. The first test reads the default
 * category label, then opens the category chooser through the captured for-result intent and picks
 * its second row. It feeds the chooser's result back by hand, submits a named shop and looks it up
 * on the ApiServer under the new category. The second test checks that a missing name, or a
 * missing login, leaves the form open and stores nothing.
 */
package com.teltavia.qijiang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.teltavia.qijiang.ApiLogin;
import com.teltavia.qijiang.AppTestEnv;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.apiserver.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** Releasing a shop: the shop list's release button opens the form with the default category. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class ReleaseBusinessActivityTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestEnv.start();
    }

    /** The intent BusinessInfoFragment builds, with the shop config's default category. */
    private FragmentActivity openRelease() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReleaseBusinessActivity.class);
        // The form shows this id as the label in tv_shop_type, 美食 in the first test.
        intent.putExtra("shopTypeId", "1");
        return AppTestEnv.open(intent);
    }

    @Test
    public void aShopIsReleasedUnderTheChosenCategory() throws Exception {
        ApiLogin.as("13800000001", "qj123456");
        FragmentActivity release = openRelease();
        TextView type = release.findViewById(R.id.tv_shop_type);
        assertEquals("美食", type.getText().toString());

        type.performClick();
        Intent choose = shadowOf(release).getNextStartedActivityForResult().intent;
        // The chooser gets both category names in the typename extra, so it has two rows.
        assertEquals(2, choose.getStringArrayListExtra("typename").size());
        FragmentActivity chooser = AppTestEnv.open(choose);
        ListView rows = chooser.findViewById(R.id.lvListType);
        // getView builds the row straight from the adapter without a laid-out list; index 1 is the
        // second category, 住宿.
        View second = rows.getAdapter().getView(1, null, rows);
        assertEquals("住宿", ((TextView) second.findViewById(R.id.tvTypeName)).getText().toString());
        second.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        // Delivers the chooser's result to the form by hand, since Robolectric does not route it
        // between the two activities.
        shadowOf(release).receiveResult(choose, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
        assertEquals("住宿", type.getText().toString());

        ((EditText) release.findViewById(R.id.et_shop_name)).setText("河畔茶楼");
        release.findViewById(R.id.btn_release).performClick();
        assertTrue(AppTestEnv.await(release::isFinishing));
        // The shop is searched under category 2, so finding it there shows the chosen category was
        // sent and not the default.
        String shops = ApiLogin.post(server.baseUrl() + "shopInfo.html", "appId=17&shopCategoryId=2").toString();
        assertTrue(shops.contains("河畔茶楼"));
    }

    @Test
    public void withoutANameOrALoginTheFormStaysOpen() throws Exception {
        FragmentActivity release = openRelease();
        release.findViewById(R.id.btn_release).performClick();
        // idle() runs queued work, so a finish triggered afterwards would already show in
        // isFinishing.
        AppTestEnv.idle();
        assertFalse(release.isFinishing());

        ((EditText) release.findViewById(R.id.et_shop_name)).setText("无人茶楼");
        release.findViewById(R.id.btn_release).performClick();
        AppTestEnv.idle();
        assertFalse(release.isFinishing());
        // Queried without a category filter, so the shop must be absent from every category.
        assertFalse(ApiLogin.post(server.baseUrl() + "shopInfo.html", "appId=17").toString().contains("无人茶楼"));
    }
}
