/*
 * Response wrapper whose data field holds a nested list of MJListItem entries.
 */
package com.teltavia.qijiang.famous.dataclass;

import com.teltavia.qijiang.bean.response.AllBackData;

import java.util.ArrayList;

public class BackMJList extends AllBackData {
    public MJList data;

    public class MJList {
        public ArrayList<MJListItem> dataList;
    }
}
