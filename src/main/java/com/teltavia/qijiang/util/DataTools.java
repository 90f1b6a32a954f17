/*
 * Filters the app's feed lists before they are shown. Each public method copies the input in order
 * into a new list, dropping null entries and entries whose id is in the PingBiTool list, so the
 * caller's list is left as it was. All three go through isBlocked, which reads the current
 * PingBiTool list on every check, so an id blocked between two calls takes effect on the next
 * call.
 */
package com.teltavia.qijiang.util;

import com.teltavia.qijiang.dataclass.NewListItemDataClass;
import com.teltavia.qijiang.find.dataclass.MomentsParamsDataLisInfo;
import com.teltavia.qijiang.governance.model.Back_WzList;

import java.util.ArrayList;
import java.util.List;

/**
 * Drops from a list what must not be shown: empty rows and the items the user has blocked
 * (PingBiTool).
 */
public class DataTools {

    /**
     * False for a null id or a null list, so an item without an id is always kept; the lookup is a
     * linear contains over the list.
     */
    private static boolean isBlocked(String id) {
        List<String> blocked = PingBiTool.getList();
        return id != null && blocked != null && blocked.contains(id);
    }

    /**
     * The news items a list can show, in order; columnName and templetCode name the list they are
     * for.
     */
    public static List<NewListItemDataClass.NewListInfo> filterOnSupportNews(List<NewListItemDataClass.NewListInfo> list,
                                                                             String columnName, String templetCode) {
        List<NewListItemDataClass.NewListInfo> out = new ArrayList<NewListItemDataClass.NewListInfo>();
        // A null input gives an empty list, never null; the other two filters do the same.
        if (list == null) {
            return out;
        }
        for (NewListItemDataClass.NewListInfo info : list) {
            // A news item is dropped when either its id or its informationId is blocked, so it is
            // hidden whichever of the two keys was blocked.
            if (info != null && !isBlocked(info.id) && !isBlocked(info.informationId)) {
                out.add(info);
            }
        }
        return out;
    }

    /**
     * The questions of the government Q&A list that are not blocked.
     */
    public static List<Back_WzList.WzListItem> filterWzNews(List<Back_WzList.WzListItem> list) {
        List<Back_WzList.WzListItem> out = new ArrayList<Back_WzList.WzListItem>();
        if (list == null) {
            return out;
        }
        for (Back_WzList.WzListItem item : list) {
            if (item != null && !isBlocked(item.id)) {
                out.add(item);
            }
        }
        return out;
    }

    /**
     * The moments of the community feed that are not blocked.
     */
    public static List<MomentsParamsDataLisInfo> filterSSPNews(List<MomentsParamsDataLisInfo> list) {
        List<MomentsParamsDataLisInfo> out = new ArrayList<MomentsParamsDataLisInfo>();
        if (list == null) {
            return out;
        }
        for (MomentsParamsDataLisInfo info : list) {
            if (info != null && !isBlocked(info.id)) {
                out.add(info);
            }
        }
        return out;
    }
}
