/*
 * Public-field response holder; each region pairs a code with a display name, and isSelected marks
 * the picked one.
 */
package com.teltavia.qijiang.governance.model;

import java.util.ArrayList;

/**
 * wz/region.html 的返回：问政可选的区域
 */
public class Back_Region {
    public int code;
    public String message;
    public ArrayList<RegionItem> data;

    public static class RegionItem {
        public String code;
        public String name;
        public boolean isSelected;

        public String getName() {
            return name;
        }
    }
}
