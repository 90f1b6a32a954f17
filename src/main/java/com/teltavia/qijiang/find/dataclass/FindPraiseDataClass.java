/*
 * Response to a praise action. Its nested payload carries a boolean success flag plus check,
 * status and point values, all held as strings.
 */
package com.teltavia.qijiang.find.dataclass;

import com.google.gson.annotations.Expose;
import com.teltavia.qijiang.dataclass.DataClass;

public class FindPraiseDataClass extends DataClass {

    @Expose
    public FindPraiseDataInfo data;

    public static class FindPraiseDataInfo {
        @Expose
        public boolean isSuccess;//是否点赞成功
        @Expose
        public String isCheck;
        @Expose
        public String status;
        @Expose
        public String point;
    }
}
