/*
 * Holds only a nested serializable entry that pairs ids with a display name. Those fields lack
 * @Expose, so Gson skips them whenever it is set to require the annotation.
 */
package com.teltavia.qijiang.find.dataclass;

import com.teltavia.qijiang.dataclass.DataClass;

import java.io.Serializable;

/**
 * 看点点赞列表数据信息类
 */
public class FindDianZanDataClass extends DataClass {

    public static class FindDianZanInfo implements Serializable {
        /**
         * 头像
         */
        public String ids;
        /**
         * 昵称
         */
        public String showName;
    }
}
