/*
 * Turns a column id, or a type code when the id is empty, into a display-style code.
 * getColumnsType first picks one value through getColumnsId, then maps known ids and type codes
 * onto a single code.
 */
package com.teltavia.qijiang.control;

import android.text.TextUtils;

public class ParamControl {
    //稿件显示类型：0.一般形式 1.专题形式 2.文摘 3.图集（首焦图） 4.图集（多图） 5.视频 6.直播 7.公众号文章 8.转载 19.活动形式 20.投票形式 21.连接形式22.H5（活动） 23.H5(专题类型)

    public static String getColumnsType(String columnsId, String type) {
        String columnsTypeId = getColumnsId(columnsId, type);

        // For example, id "1333" gives "23", the same as type "23". An unknown id such as "99"
        // falls to "1", even when a valid type is passed.
        switch (columnsTypeId) {
            case "2190":
            case "19":
                return "19";//活动列表样式
            case "1333":
            case "23":
                return "23";//专题H5详情
            case "1332":
            case "22":
                return "22";//活动H5详情
            case "880":
            case "2":
                return "2";
            case "3":
                return "3";
            case "4":
                return "4";
            case "5":
                return "5";
            case "6":
                return "6";
            case "7":
                return "7";
            default:
                return "1";
        }
    }


    // 栏目 id 为空时取类型，都为空时默认为 "1"
    private static String getColumnsId(String columnsId, String columnsTypeId) {
        return TextUtils.isEmpty(columnsId) ? TextUtils.isEmpty(columnsTypeId) ? "1" : columnsTypeId : columnsId;
    }
}
