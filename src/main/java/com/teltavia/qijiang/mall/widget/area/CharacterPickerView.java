/*
 * Three non-looping LoopView wheels in equal columns, fed from three nested string lists in which
 * the second and third levels are indexed by the selections before them. setPicker stores the
 * lists and resets to the first items. setSelectOptions fills wheel1, then fillSecond and
 * fillThird cascade so that each wheel is refilled from the current index of the wheels to its
 * left. Turning wheel1 resets both other wheels to their first items; turning wheel2 resets only
 * the third.
 */
package com.teltavia.qijiang.mall.widget.area;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * Three linked wheels (province, city, district): turning one refills the wheels after it.
 */
public class CharacterPickerView extends LinearLayout {

    private final LoopView wheel1;
    private final LoopView wheel2;
    private final LoopView wheel3;
    private ArrayList<String> items1 = new ArrayList<>();
    private ArrayList<ArrayList<String>> items2 = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> items3 = new ArrayList<>();

    public CharacterPickerView(Context context) {
        this(context, null);
    }

    public CharacterPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        wheel1 = addWheel(context);
        wheel2 = addWheel(context);
        wheel3 = addWheel(context);
        wheel1.setListener(new LoopListener() {
            @Override
            public void onItemSelect(int index) {
                // A new province makes any earlier city and district index meaningless, so both
                // restart at 0.
                fillSecond(index, 0, 0);
            }
        });
        wheel2.setListener(new LoopListener() {
            @Override
            public void onItemSelect(int index) {
                // Reads wheel1's current index so the district list comes from the province
                // actually shown.
                fillThird(wheel1.getCurrentItem(), index, 0);
            }
        });
    }

    private LoopView addWheel(Context context) {
        LoopView wheel = new LoopView(context);
        wheel.setNotLoop();
        addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    public void setPicker(ArrayList<String> options1Items, ArrayList<ArrayList<String>> options2Items,
                          ArrayList<ArrayList<ArrayList<String>>> options3Items) {
        // The caller's lists themselves are kept, not copied; later changes to them show only
        // after the next fill.
        items1 = options1Items;
        items2 = options2Items;
        items3 = options3Items;
        setSelectOptions(0, 0, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        wheel1.setArrayList(items1);
        wheel1.setInitPosition(option1);
        // Passes wheel1's clamped index rather than option1, so an option1 past the end falls back
        // to the first province: setSelectOptions(5, 1, 2) with three provinces fills the city
        // wheel from province 0.
        fillSecond(wheel1.getCurrentItem(), option2, option3);
    }

    private void fillSecond(int option1, int option2, int option3) {
        // A province with no city list gets an empty city wheel, and fillThird then finds no
        // district list for it either.
        wheel2.setArrayList(option1 < items2.size() ? items2.get(option1) : new ArrayList<String>());
        wheel2.setInitPosition(option2);
        fillThird(option1, wheel2.getCurrentItem(), option3);
    }

    private void fillThird(int option1, int option2, int option3) {
        ArrayList<String> list = new ArrayList<>();
        // Both indexes are checked, so a short third-level list gives an empty district wheel
        // instead of an index error.
        if (option1 < items3.size() && option2 < items3.get(option1).size()) {
            list = items3.get(option1).get(option2);
        }
        wheel3.setArrayList(list);
        wheel3.setInitPosition(option3);
    }

    /** The selected index of each wheel. */
    public int[] getCurrentItems() {
        // An empty wheel also reports 0, so a caller must check the list sizes before indexing
        // with these values.
        return new int[]{wheel1.getCurrentItem(), wheel2.getCurrentItem(), wheel3.getCurrentItem()};
    }
}
