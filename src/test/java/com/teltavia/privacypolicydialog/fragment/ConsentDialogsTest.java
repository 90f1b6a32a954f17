/*
 * Tests the push and UMeng consent dialogs shown through PrivacyJPushDialogFragment.show and
 * PrivacyServiceImpl. Each dialog is found by tag in the fragment manager of the field top,
 * checked for its text and clicked, and then must be gone. Every lambda writes its answer into the
 * shared one-slot array. The rotation test points top at a recreated activity to check that
 * restored fragments still reach the callbacks.
 */
package com.teltavia.privacypolicydialog.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.teltavia.privacypolicydialog.R;
import com.teltavia.privacypolicydialog.service.impl.PrivacyServiceImpl;

import java.time.Duration;

import kotlin.Unit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The consent dialogs for the push, share and share-login SDKs: each shows on the top screen with
 * its own text, hands the answer to its caller and closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConsentDialogsTest {

    /**
     * Activity whose fragment manager shown() searches; the rotation test reassigns it after each
     * recreate.
     */
    private FragmentActivity top;
    /**
     * A one-element array so the Java lambdas can write to it; each callback overwrites the slot.
     */
    private final String[] answer = new String[1];

    @Before
    public void setUp() {
        // Initialises utilcode's Utils with the application before any dialog or activity is made.
        Utils.init(RuntimeEnvironment.getApplication());
        top = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private View shown(String tag) {
        // Advances the paused main looper by 100 ms so queued fragment transactions run before the
        // lookup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Fragment dialog = top.getSupportFragmentManager().findFragmentByTag(tag);
        // Null means no fragment with the tag, which the tests read as the dialog being closed.
        return dialog == null ? null : dialog.getView();
    }

    private void click(View dialog, int button) {
        dialog.findViewById(button).performClick();
        // Idles again so the dismissal triggered by the click is committed before the next lookup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void thePushConsentHandsOnTheAgreementAndCloses() {
        PrivacyJPushDialogFragment.show(() -> { answer[0] = "agree"; return Unit.INSTANCE; },
                () -> { answer[0] = "refuse"; return Unit.INSTANCE; });
        View dialog = shown("com.teltavia.privacy.PrivacyJPushDialogFragment");
        assertEquals(top.getString(R.string.jpush_toast_modify_again),
                ((TextView) dialog.findViewById(R.id.tvContent)).getText().toString());

        click(dialog, R.id.btnAccept);

        assertEquals("agree", answer[0]);
        assertTrue(shown("com.teltavia.privacy.PrivacyJPushDialogFragment") == null);
    }

    @Test
    public void theShareConsentHandsOnTheRefusal() {
        // The share and share-login dialogs use the same UMeng tag; only their text differs, which
        // the next test checks.
        new PrivacyServiceImpl().showSharePrivacyDialog(() -> { answer[0] = "agree"; return Unit.INSTANCE; },
                () -> { answer[0] = "refuse"; return Unit.INSTANCE; });
        View dialog = shown("com.teltavia.privacy.PrivacyUMengDialogFragment");
        assertEquals(top.getString(R.string.umeng_toast_modify_again),
                ((TextView) dialog.findViewById(R.id.tvContent)).getText().toString());

        click(dialog, R.id.btnReject);

        assertEquals("refuse", answer[0]);
        assertTrue(shown("com.teltavia.privacy.PrivacyUMengDialogFragment") == null);
    }

    @Test
    public void theShareLoginConsentShowsItsOwnTextAndHandsOnTheAgreement() {
        new PrivacyServiceImpl().showUMLoginPrivacyDialog(() -> { answer[0] = "agree"; return Unit.INSTANCE; },
                () -> { answer[0] = "refuse"; return Unit.INSTANCE; });
        View dialog = shown("com.teltavia.privacy.PrivacyUMengDialogFragment");
        assertEquals(top.getString(R.string.umeng_toast_login_modify_again),
                ((TextView) dialog.findViewById(R.id.tvContent)).getText().toString());

        click(dialog, R.id.btnAccept);

        assertEquals("agree", answer[0]);
        assertFalse(shown("com.teltavia.privacy.PrivacyUMengDialogFragment") != null);
    }

    /** Made again by the system after a rotation, each consent dialog still hands the answer on. */
    @Test
    public void aConsentMadeAgainAfterARotationStillHandsOnTheAnswer() {
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        String umeng = "com.teltavia.privacy.PrivacyUMengDialogFragment";
        String jpush = "com.teltavia.privacy.PrivacyJPushDialogFragment";
        new PrivacyServiceImpl().showSharePrivacyDialog(() -> { answer[0] = "agree"; return Unit.INSTANCE; },
                () -> { answer[0] = "refuse"; return Unit.INSTANCE; });
        // top now names this controller's activity, so shown() looks for the dialog there.
        top = screen.get();
        shown(umeng);
        // recreate returns the controller, and get() then gives the new activity holding the
        // restored fragment.
        top = screen.recreate().get();
        click(shown(umeng), R.id.btnReject);
        assertEquals("refuse", answer[0]);

        // "login" differs from the earlier answers, so the assertion shows this dialog's own
        // callback ran, not a leftover one.
        new PrivacyServiceImpl().showUMLoginPrivacyDialog(() -> { answer[0] = "login"; return Unit.INSTANCE; },
                () -> { answer[0] = "refuse"; return Unit.INSTANCE; });
        shown(umeng);
        top = screen.recreate().get();
        click(shown(umeng), R.id.btnAccept);
        assertEquals("login", answer[0]);

        PrivacyJPushDialogFragment.show(() -> { answer[0] = "push"; return Unit.INSTANCE; },
                () -> { answer[0] = "refuse"; return Unit.INSTANCE; });
        shown(jpush);
        top = screen.recreate().get();
        click(shown(jpush), R.id.btnAccept);
        assertEquals("push", answer[0]);
    }
}
