/*
 * Drives the first-launch consent dialog on a bare FragmentActivity through its buttons and its
 * link spans. show() opens it with two callbacks that set flags, idles the looper so the
 * transaction commits, and returns the dialog's view for clicking. Refusing writes a preference
 * that outlives the activity. The last test therefore builds a second activity within the same
 * test to see that a new show call skips the dialog.
 */
package com.teltavia.privacypolicydialog.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.teltavia.basecomponet.entity.NewsEntity;
import com.teltavia.basecomponet.utils.XHLSPUtils;
import com.teltavia.privacypolicydialog.ConstantAddress;
import com.teltavia.privacypolicydialog.R;
import com.teltavia.privacypolicydialog.activity.StandardMainActivity;
import com.teltavia.privacypolicydialog.config.PrivacyConfig;
import com.teltavia.x5webviewcomponent.activity.X5WebActivity;

import java.time.Duration;

import kotlin.Unit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * First-launch privacy consent: agreeing needs the tick, the links open the privacy and agreement
 * pages, refusing switches to the standard edition, which later launches go to directly.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PrivacyPolicyDialogFragmentTest {

    private static final String TAG = "com.teltavia.privacy.PrivacyPolicyDialogFragment";
    private FragmentActivity host;
    /**
     * Single-element arrays let the callback lambdas set them; a fresh test instance starts both
     * at false.
     */
    private final boolean[] agreed = new boolean[1];
    private final boolean[] refused = new boolean[1];

    @Before
    public void setUp() {
        Utils.init(RuntimeEnvironment.getApplication());
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private View show() {
        PrivacyPolicyDialogFragment.show(host,
                () -> { agreed[0] = true; return Unit.INSTANCE; },
                () -> { refused[0] = true; return Unit.INSTANCE; });
        idle();
        // The cast and getView assume the dialog was committed during idle(); if show added no
        // fragment, getView is called on null and throws.
        return ((PrivacyPolicyDialogFragment) host.getSupportFragmentManager().findFragmentByTag(TAG)).getView();
    }

    @Test
    public void agreeingNeedsTheTickAndThenClosesTheDialog() {
        View dialog = show();

        // Without the tick, accept is ignored: no callback runs and the fragment stays.
        dialog.findViewById(R.id.btnAccept).performClick();
        idle();
        assertFalse(agreed[0]);
        assertNotNull(host.getSupportFragmentManager().findFragmentByTag(TAG));

        // The tick is set through the enlarged trigger view rather than the CheckBox itself, and
        // the check on cbAccept confirms that the trigger toggles it.
        dialog.findViewById(R.id.vCheckBoxExpandedTrigger).performClick();
        idle();
        assertTrue(((CheckBox) dialog.findViewById(R.id.cbAccept)).isChecked());
        dialog.findViewById(R.id.btnAccept).performClick();
        idle();

        assertTrue(agreed[0]);
        assertNull(host.getSupportFragmentManager().findFragmentByTag(TAG));
        // Agreeing only closes the dialog; the host activity keeps running, unlike after a
        // refusal.
        assertFalse(host.isFinishing());
    }

    @Test
    public void theLinksOpenThePrivacyAndAgreementPages() {
        TextView links = show().findViewById(R.id.tvPrivacyAndAgreement);
        Spanned text = (Spanned) links.getText();
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, spans.length);

        // getNextStartedActivity removes the intent it answers, so each pass sees the page started
        // by its own span.
        for (ClickableSpan span : spans) {
            span.onClick(links);
            Intent page = shadowOf(host).getNextStartedActivity();
            assertEquals(X5WebActivity.class.getName(), page.getComponent().getClassName());
            String url = ((NewsEntity) page.getSerializableExtra("webview.NEWS_ENTITY_KEY")).getUrl();
            // Spans are told apart by position: the span starting at index 0 must open the privacy
            // URL and the other the user-agreement URL, so the order of the two links in the text
            // matters.
            assertEquals(text.getSpanStart(span) == 0 ? PrivacyConfig.getPrivacyUrl()
                    : ConstantAddress.Companion.getUSER_PROTOCOL_URL(), url);
        }
    }

    @Test
    public void refusingSwitchesToTheStandardEditionForGood() {
        show().findViewById(R.id.btnReject).performClick();
        idle();

        assertTrue(refused[0]);
        assertTrue(host.isFinishing());
        assertEquals(StandardMainActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        // The refusal is stored under this preference key, which is what the next launch below
        // reads.
        assertTrue(XHLSPUtils.getInstance().getBoolean("PrivacyPolicyComp.StandardEditionEnabled"));

        FragmentActivity nextLaunch = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Same test, new activity: the preference set above is still there, so show adds no
        // dialog, finishes this activity and opens the standard edition instead.
        PrivacyPolicyDialogFragment.show(nextLaunch, () -> Unit.INSTANCE, () -> Unit.INSTANCE);
        idle();
        assertNull(nextLaunch.getSupportFragmentManager().findFragmentByTag(TAG));
        assertTrue(nextLaunch.isFinishing());
        assertEquals(StandardMainActivity.class.getName(),
                shadowOf(nextLaunch).getNextStartedActivity().getComponent().getClassName());
    }
}
