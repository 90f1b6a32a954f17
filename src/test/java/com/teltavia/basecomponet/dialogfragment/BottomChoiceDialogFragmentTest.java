/*
 * Shows the bottom choice sheet with four labels, one of them empty. The test checks that the
 * empty label is dropped, that clicking a row reports its index and text through the full-choice
 * callback, and that the sheet is no longer added after the pick.
 */
package com.teltavia.basecomponet.dialogfragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.teltavia.basecomponet.R;
import com.teltavia.videocomponet.VideoShareTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BottomChoiceDialogFragmentTest {

    /** The bottom choice sheet (the comment menu) reports the picked row among the non-empty ones and closes. */
    @Test
    public void aPickedChoiceIsReportedAndTheSheetCloses() throws Exception {
        VideoShareTestSupport.start();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> picked = new ArrayList<>();
        // Both the configurator and the callback are Kotlin lambdas that must return Unit, hence
        // Unit.INSTANCE.
        BottomChoiceDialogFragment sheet = BottomChoiceDialogFragment.show(new String[]{"回复", "", "复制", "举报"}, it -> {
            it.setFullChoiceCallback((position, content) -> {
                picked.add(position + ":" + content);
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
        VideoShareTestSupport.idle();
        RecyclerView rows = sheet.getDialog().findViewById(R.id.rv_fragment_bottom_choice_dialog_choices);
        // Measuring and laying out at 1080x1000 makes the RecyclerView create its view holders.
        // Without this, findViewHolderForAdapterPosition would return null.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1000);
        // Four labels minus the empty second one leave three rows: 回复, 复制 and 举报.
        assertEquals(3, rows.getAdapter().getItemCount());
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_item_bottom_choice_dialog_title).performClick();
        VideoShareTestSupport.idle();
        // Row 1 after filtering is 复制. It is reported as "1:复制", so the index is the filtered
        // position, not its index 2 in the input array.
        assertEquals("[1:复制]", picked.toString());
        assertFalse(sheet.isAdded());
    }
}
