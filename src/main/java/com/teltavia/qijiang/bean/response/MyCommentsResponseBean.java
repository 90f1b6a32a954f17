/*
 * My-comments reply: data wraps the CommentItem list, with status fields inherited from
 * AllBackData.
 */
package com.teltavia.qijiang.bean.response;

import java.util.ArrayList;

public class MyCommentsResponseBean extends AllBackData {

    public Comments data;

    public class Comments
    {
        public ArrayList<CommentItem> dataList;
    }

}
