/*
 * A focusable popup whose content is built in code: a bar with two equal-width text buttons above
 * a CharacterPickerView. The wheels are filled through getPickerView().setPicker and positioned
 * with setDefineSelectOptions. Confirm reads the three current indexes, passes them to the
 * listener if one is set, and dismisses the window; cancel only dismisses it.
 */
package com.teltavia.qijiang.mall.widget.area;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A bottom pop-up holding the region wheels with cancel and confirm; confirm hands the selected
 * indexes to the listener and closes.
 */
public class CharacterPickerWindow extends PopupWindow {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    private final CharacterPickerView pickerView;
    private OnOptionsSelectListener optionsSelectListener;

    public CharacterPickerWindow(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        // Both labels are fixed text; cancel sits at the start edge of its half of the bar and
        // confirm at the end edge of its half.
        TextView cancel = button(context, "\u53d6\u6d88", Gravity.START);
        TextView confirm = button(context, "\u786e\u5b9a", Gravity.END);
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bar);
        pickerView = new CharacterPickerView(context);
        // Full width, so the three weighted wheels split the screen width into equal thirds.
        root.addView(pickerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable is set together with focusable and outside-touchable, the
        // combination under which a tap outside the popup dismisses it.
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setFocusable(true);
        setOutsideTouchable(true);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the indexes are not read, but the window still closes.
                if (optionsSelectListener != null) {
                    int[] items = pickerView.getCurrentItems();
                    optionsSelectListener.onOptionsSelect(items[0], items[1], items[2]);
                }
                dismiss();
            }
        });
    }

    private static TextView button(Context context, String text, int gravity) {
        TextView view = new TextView(context);
        // 12 dp of padding on every side, turned into pixels by the display density: 24 pixels at
        // density 2.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setGravity(gravity);
        view.setText(text);
        view.setTextColor(Color.parseColor("#E03B3B"));
        return view;
    }

    public CharacterPickerView getPickerView() {
        return pickerView;
    }

    /**
     * Only moves the wheels; if no lists were given through setPicker, all three stay empty and
     * report 0.
     */
    public void setDefineSelectOptions(int option1, int option2, int option3) {
        pickerView.setSelectOptions(option1, option2, option3);
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        optionsSelectListener = listener;
    }
}
