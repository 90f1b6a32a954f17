/*
 * Walks from the personal centre into the points mall and on to the exchange records. Each hop is
 * checked by the class name of the intent the previous screen started. The mall intent captured
 * from the centre is opened as it is, so whatever the centre put on it reaches the mall unchanged.
 */
package com.teltavia.qijiang.mall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.teltavia.qijiang.AppTestEnv;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.firstpage.AppLogin;
import com.teltavia.qijiang.activity.firstpage.PersonalCenterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** The points mall from the personal centre: my balance and the goods sections, then my exchange records. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class MallMainActivityTest {

    @Test
    public void showsTheBalanceAndGoodsAndOpensExchangeRecords() throws Exception {
        AppTestEnv.start();
        AppLogin.as("13800000001", "qj123456");
        PersonalCenterActivity center = (PersonalCenterActivity) AppTestEnv.open(new Intent(RuntimeEnvironment.getApplication(), PersonalCenterActivity.class));
        // The click only records the start intent in the shadow; nothing runs until that intent is
        // opened below.
        center.findViewById(R.id.linear_integral_mall).performClick();
        Intent mallIntent = shadowOf(center).getNextStartedActivity();
        assertEquals(MallMainActivity.class.getName(), mallIntent.getComponent().getClassName());

        MallMainActivity mall = (MallMainActivity) AppTestEnv.open(mallIntent);
        TextView balance = mall.findViewById(R.id.mall_main_integral_surplus);
        ListView goods = mall.findViewById(R.id.mall_main_list_view);
        // The balance line is filled from a network answer, so wait until its fixed prefix, with
        // its two spaces, appears rather than reading it at once.
        assertTrue(AppTestEnv.await(() -> balance.getText().toString().startsWith("积分余额  ")));
        // Header and footer views are counted by the adapter, so the count must exceed their total
        // for at least one goods row to exist.
        assertTrue(goods.getAdapter().getCount() > goods.getHeaderViewsCount() + goods.getFooterViewsCount());

        mall.findViewById(R.id.mall_main_integral).performClick();
        assertEquals(ExchangeRecordsActivity.class.getName(), shadowOf(mall).getNextStartedActivity().getComponent().getClassName());
    }
}
