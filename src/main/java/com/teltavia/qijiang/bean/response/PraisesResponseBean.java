/*
 * Reply bean whose data wraps a list of PraisesItem entries, alongside the inherited code,
 * sessionId and message.
 */
package com.teltavia.qijiang.bean.response;

import java.util.ArrayList;

/**
 * 我的点赞列表的返回bean
 */

public class PraisesResponseBean extends AllBackData {

    public Praises data;

    public class Praises
    {
        public ArrayList<PraisesItem> dataList;
    }

}
