/*
 * Response carrying one page of comments for a moment, as a list of comment items under
 * data.dataList.
 */
package com.teltavia.qijiang.find.dataclass;

import com.google.gson.annotations.Expose;
import com.teltavia.qijiang.dataclass.DataClass;

import java.io.Serializable;
import java.util.ArrayList;

public class MoreMomentsCommentsDataClass extends DataClass {
    @Expose
    public MomentsCommentsInfo data;

    public static class MomentsCommentsInfo implements Serializable{
        /**
         * A fixed serialVersionUID keeps the serialized form compatible while the class's fields
         * stay compatible.
         */
        private static final long serialVersionUID = 1L;
        @Expose
        public ArrayList<CommentsDatasInfo> dataList;
    }

}
