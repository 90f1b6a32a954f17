/*
 * Presses the comment dialog's hold-to-speak button with synthetic touch events and checks what
 * the recognizer writes into the content field. The spoken text is set on SpeechRecognizer before
 * each press. silence() clears it after every test so no text carries over.
 */
package com.teltavia.basecomponet.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.iflytek.cloud.SpeechRecognizer;
import com.teltavia.videocomponet.VideoShareTestSupport;
import com.teltavia.x5webviewcomponent.R;
import com.teltavia.x5webviewcomponent.fragment.BottomCommentDialogFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class XHLVoiceRecognizerTest {

    /**
     * Runs after each test so a spoken text left set by one test never reaches the next.
     */
    @After
    public void silence() {
        SpeechRecognizer.setSpokenText(null);
    }

    /**
     * Builds a one-pointer MotionEvent at x 10 and the given y, with down and event time both set
     * to now, and dispatches it. It then idles so the button's handlers and the recognizer's
     * result run before the caller asserts.
     */
    private static void touch(View view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10f, y, 0));
        VideoShareTestSupport.idle();
    }

    /** Holding the comment dialog's speak button and letting go types what was said, marks as commas. */
    @Test
    public void holdingToSpeakTypesWhatWasSaid() throws Exception {
        VideoShareTestSupport.start();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BottomCommentDialogFragment dialog = BottomCommentDialogFragment.newInstance(true,
                new BottomCommentDialogFragment.UiParams(), null);
        dialog.show(activity.getSupportFragmentManager(), "comment");
        VideoShareTestSupport.idle();
        View root = dialog.getDialog().getWindow().getDecorView();
        EditText content = root.findViewById(R.id.et_fragment_bottom_comment_dialog_content);
        View speak = root.findViewById(R.id.iv_fragment_bottom_comment_dialog_hold_to_speak_button);

        // The closing full stop of the spoken text does not appear in the field.
        SpeechRecognizer.setSpokenText("綦江今天晴。");
        touch(speak, MotionEvent.ACTION_DOWN, 100f);
        touch(speak, MotionEvent.ACTION_UP, 100f);
        assertEquals("綦江今天晴", content.getText().toString());

        // sliding up more than 50 px cancels: what is said then is dropped
        SpeechRecognizer.setSpokenText("不要了");
        touch(speak, MotionEvent.ACTION_DOWN, 100f);
        // Moving from y 100 to y 20 is a rise of 80 px, past the 50 px limit. The release that
        // follows therefore cancels, and the field keeps its earlier text.
        touch(speak, MotionEvent.ACTION_MOVE, 20f);
        touch(speak, MotionEvent.ACTION_UP, 20f);
        assertEquals("綦江今天晴", content.getText().toString());
    }
}
