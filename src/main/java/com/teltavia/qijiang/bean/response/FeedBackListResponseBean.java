/*
 * Feedback list reply whose data holds FeedBackColumnItem entries; status comes from the inherited
 * code, sessionId and message.
 */
package com.teltavia.qijiang.bean.response;

import java.util.ArrayList;

public class FeedBackListResponseBean extends AllBackData {
    /**
     * description:反馈列表的返回bean
     */
    public FeedBackItem data;
    public class FeedBackItem
    {
        public ArrayList<FeedBackColumnItem> dataList;
    }

}
