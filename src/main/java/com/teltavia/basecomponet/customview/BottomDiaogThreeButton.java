/*
 * A full-width dialog at the bottom of the screen, with up to three action buttons and a cancel
 * button, inflated from dialog_bottom_threebutton. Both constructors build the view and show the
 * dialog at once. Callers then attach click handlers through the btn_*_Listener methods or the
 * button getters. This class wires no click handlers itself, so closing is left to those listeners
 * or to a touch outside the window.
 */
package com.teltavia.basecomponet.customview;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.teltavia.basecomponet.R;

@Deprecated
public class BottomDiaogThreeButton extends Dialog {

    private Button button1;
    private Button button2;
    private Button button3;
    private Button buttonCancel;

    /**
     * Kept to read the display height when placing the window; being an Activity gives access to
     * getWindowManager.
     */
    private Activity context;

    public BottomDiaogThreeButton(Activity context) {
        super(context, R.style.transparentFrameWindowStyle);
        this.context = context;
        setDialogView();
    }

    public BottomDiaogThreeButton(Activity context, int btnCount) {
        super(context, R.style.transparentFrameWindowStyle);
        this.context = context;
        setDialogView();
        // Only a count of exactly 2 hides the third button; any other value leaves all three. The
        // dialog is already showing by now, so the button vanishes from a visible dialog.
        if (btnCount == 2) {
            button3.setVisibility(View.GONE);
        }
    }

    private void setDialogView() {
        View view = getLayoutInflater().inflate(R.layout.dialog_bottom_threebutton, null);
        button1 = (Button) view.findViewById(R.id.btn_1);
        button2 = (Button) view.findViewById(R.id.btn_2);
        button3 = (Button) view.findViewById(R.id.btn_3);
        buttonCancel = (Button) view.findViewById(R.id.btn_cancel);
        super.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // set window params
        Window window = super.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        // set window size
        WindowManager.LayoutParams lp = window.getAttributes();
        // set window position
        lp.x = 0; // new position x
        // Setting y to the full display height, together with the match-parent width and
        // wrap-content height, pushes the window as far down as it goes, so it rests on the bottom
        // edge.
        lp.y = context.getWindowManager().getDefaultDisplay().getHeight(); // new position y

        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度

        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度

        // set dialog size
        super.onWindowAttributesChanged(lp);
        // set dialog dismiss when touch other places
        super.setCanceledOnTouchOutside(true);
        // Showing here means constructing the dialog is enough to display it.
        super.show();
    }

    public View getButton1() {
        return button1;
    }

    public View getButton2() {
        return button2;
    }

    public View getButton3() {
        return button3;
    }

    public View getButtonCancel() {
        return buttonCancel;
    }

    public void btn_1_Listener(android.view.View.OnClickListener OnClickListener) {
        if (button1 != null) {
            button1.setOnClickListener(OnClickListener);
        }
    }

    public void btn_2_Listener(android.view.View.OnClickListener OnClickListener) {
        if (button2 != null) {
            button2.setOnClickListener(OnClickListener);
        }
    }

    public void btn_3_Listener(android.view.View.OnClickListener OnClickListener) {
        if (button3 != null) {
            button3.setOnClickListener(OnClickListener);
        }
    }

    public void btn_cancel_Listener(android.view.View.OnClickListener OnClickListener) {
        buttonCancel.setOnClickListener(OnClickListener);
    }
}
