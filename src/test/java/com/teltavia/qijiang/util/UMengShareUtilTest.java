/*
 * Runs the share entry point twice around the consent dialog, watching a static provider field and
 * a share counter. The field is blanked first, so a non-empty value can only come from the SDK
 * starting on agreement. After agreeing, the stored consent flag lets the second call share at
 * once.
 */
package com.teltavia.qijiang.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;

import com.alrilia.umengsharecomponent.UmengConstant;
import com.teltavia.basecomponet.utils.XHLSPUtils;
import com.teltavia.qijiang.AppTestEnv;
import com.teltavia.qijiang.config.Configs;
import com.teltavia.privacypolicydialog.R;

import kotlin.Unit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/**
 * Umeng starts only behind the share consent: the first share asks, agreeing starts the SDK (its
 * file provider is set) without sharing, and a later share goes straight on.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class UMengShareUtilTest {

    /**
     * Fragment tag by which the consent dialog is looked up on the activity.
     */
    private static final String TAG = "com.teltavia.privacy.PrivacyUMengDialogFragment";

    @Before
    public void setUp() throws Exception {
        AppTestEnv.start();
    }

    @Test
    public void umengStartsOnlyAfterTheShareConsent() throws Exception {
        FragmentActivity top = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Reset because the field is static and may still hold a value from an earlier test in the
        // process.
        UmengConstant.SHARE_FILE_PROVIDER = "";
        final int[] shares = new int[1];
        UMengShareUtil.INSTANCE.goToUmengShare(() -> { shares[0]++; return Unit.INSTANCE; });
        AppTestEnv.idle();
        // The first call only shows the dialog: neither the SDK start nor the share has run yet.
        assertEquals("", UmengConstant.SHARE_FILE_PROVIDER);

        AppTestEnv.click(AppTestEnv.dialog(top, TAG), R.id.btnAccept);
        assertEquals(top.getPackageName() + ".fileProvider", UmengConstant.SHARE_FILE_PROVIDER);
        // Agreeing does not replay the share that asked for consent.
        assertEquals(0, shares[0]);
        assertNull(AppTestEnv.dialog(top, TAG));

        UMengShareUtil.INSTANCE.goToUmengShare(() -> { shares[0]++; return Unit.INSTANCE; });
        assertEquals(1, shares[0]);
        assertTrue(XHLSPUtils.getInstance().getBoolean(Configs.SHARE_AUTHORIZE));
    }
}
