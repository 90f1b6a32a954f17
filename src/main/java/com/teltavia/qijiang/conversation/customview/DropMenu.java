package com.teltavia.qijiang.conversation.customview;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.teltavia.qijiang.R;
import com.teltavia.qijiang.interfacer.DropMenuClickInterface;
import com.teltavia.qijiang.interfacer.DroupMenuArrowStatusInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of a filter bar: a title with an arrow. With a data source, a tap drops down the list of
 * choices under it; picking one shows it as the title and reports (item position, menu view id). With
 * no data source the tab is a sort switch: each tap turns the arrow up or down and reports it.
 */
public class DropMenu extends LinearLayout {

    private final TextView tvTitle;
    private final ImageView ivArrow;
    private Activity activity;
    private List<String> dataSource = new ArrayList<String>();
    private List<String> briefIntroductions;
    private DropMenuClickInterface dropMenuClickInterface;
    private DroupMenuArrowStatusInterface arrowStatusInterface;
    private int index;
    private int titleColor = 0xff666666;
    private int pressedTitleColor = 0xff21adfc;
    private int choiceColor = 0xff21adfc;
    private int downArrowId = R.drawable.droup_down;
    private int upArrowId = R.drawable.droup_up;
    private int shadowHeight = 0;
    private boolean arrowUp;
    private int chosen = -1;
    private PopupWindow popupWindow;

    public DropMenu(Context context) {
        this(context, null);
    }

    public DropMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        tvTitle = new TextView(context);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // the layout's android:text is the title shown until a choice is made
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        tvTitle.setText(a.getText(0));
        a.recycle();
        tvTitle.setTextColor(titleColor);
        ivArrow = new ImageView(context);
        ivArrow.setImageResource(downArrowId);
        addView(tvTitle);
        addView(ivArrow);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataSource == null || dataSource.isEmpty()) {
                    setArrowStatus(!arrowUp);
                    if (arrowStatusInterface != null) {
                        arrowStatusInterface.arrowStatus(arrowUp, getId());
                    }
                } else {
                    showList();
                }
            }
        });
    }

    /** Colours are given either as resource ids or as colour values. */
    private int color(int value) {
        return (value >>> 24) == 0x7f ? ContextCompat.getColor(getContext(), value) : value;
    }

    private void showList() {
        final ListView listView = new ListView(getContext());
        listView.setBackgroundColor(0xffffffff);
        listView.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, dataSource) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setTextColor(position == chosen ? choiceColor : titleColor);
                if (briefIntroductions != null && position < briefIntroductions.size()) {
                    view.setText(dataSource.get(position) + "  " + briefIntroductions.get(position));
                }
                return view;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                chosen = position;
                tvTitle.setText(dataSource.get(position));
                popupWindow.dismiss();
                if (dropMenuClickInterface != null) {
                    dropMenuClickInterface.dropMenuItemClick(position, getId());
                }
            }
        });
        popupWindow = new PopupWindow(listView, ViewGroup.LayoutParams.MATCH_PARENT,
                shadowHeight > 0 ? shadowHeight * 3 : ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x66000000));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvTitle.setTextColor(titleColor);
                ivArrow.setImageResource(downArrowId);
            }
        });
        tvTitle.setTextColor(pressedTitleColor);
        ivArrow.setImageResource(upArrowId);
        popupWindow.showAsDropDown(this);
    }

    public void setDataSouece(List<String> dataSource) {
        this.dataSource = dataSource;
    }

    public void setDatabriefintroductionList(List<String> briefIntroductions) {
        this.briefIntroductions = briefIntroductions;
    }

    public void setDropMenuClickInterface(DropMenuClickInterface dropMenuClickInterface) {
        this.dropMenuClickInterface = dropMenuClickInterface;
    }

    public void setDroupMenuArrowStatusInterface(DroupMenuArrowStatusInterface arrowStatusInterface) {
        this.arrowStatusInterface = arrowStatusInterface;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setTitleText(String title) {
        tvTitle.setText(title);
    }

    public String getText() {
        return tvTitle.getText().toString();
    }

    public void setTitleFontColor(int color) {
        titleColor = color(color);
        tvTitle.setTextColor(titleColor);
    }

    public void setmMenuPressedTitleTextColor(int color) {
        pressedTitleColor = color(color);
    }

    public void setChoiceFrontColor(int color) {
        choiceColor = color(color);
    }

    public void setBackgroud(int colorRes) {
        setBackgroundColor(color(colorRes));
    }

    public void setShadowHeight(int shadowHeight) {
        this.shadowHeight = shadowHeight;
    }

    public void setDownArrowIcon(int drawableId) {
        downArrowId = drawableId;
        if (!arrowUp) {
            ivArrow.setImageResource(drawableId);
        }
    }

    public void setDownArrowIconRedId(int drawableId) {
        setDownArrowIcon(drawableId);
    }

    public void setUpArrowId(int drawableId) {
        upArrowId = drawableId;
    }

    public ImageView getIvArrow() {
        return ivArrow;
    }

    public boolean getArrowStatus() {
        return arrowUp;
    }

    public void setArrowStatus(boolean arrowUp) {
        this.arrowUp = arrowUp;
        ivArrow.setImageResource(arrowUp ? upArrowId : downArrowId);
    }
}
