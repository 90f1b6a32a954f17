/*
 * getList returns the one static list itself, so ids added by callers reach the DataTools filters
 * at once.
 */
package com.teltavia.qijiang.util;

import java.util.ArrayList;
import java.util.List;

/**
 * 屏蔽的内容：用户在分享面板中屏蔽的新闻id，列表过滤时不再显示，应用启动时清空
 */
public class PingBiTool {

    private static List<String> list = new ArrayList<String>();

    public static List<String> getList() {
        return list;
    }

    public static void clearList() {
        list.clear();
    }
}
