/*
 * Reply bean whose data wraps a list of ActListItem entries, alongside the inherited status
 * fields.
 */
package com.teltavia.qijiang.bean.response;

import java.util.ArrayList;

public class ActListResponseBean extends AllBackData {

    public ActList data;

    public class ActList
    {
        public ArrayList<ActListItem> dataList;
    }
}
