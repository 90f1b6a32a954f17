/*
 * Adds no behaviour of its own to DropMenu. Both constructors only pass their arguments to the
 * matching DropMenu constructors, so all drawing and touch handling comes from DropMenu.
 */
package com.teltavia.qijiang.find.view;

import android.content.Context;
import android.util.AttributeSet;

import com.teltavia.qijiang.conversation.customview.DropMenu;

/**
 * The topic list's sort and category tabs: the app's DropMenu under the name the find screens use.
 */
public class DropDownMenu extends DropMenu {

    public DropDownMenu(Context context) {
        super(context);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
