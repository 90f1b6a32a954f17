/*
 * Holds a nested serializable pair made of a display name and display content, both without
 * @Expose.
 */
package com.teltavia.qijiang.find.dataclass;

import com.teltavia.qijiang.dataclass.DataClass;

import java.io.Serializable;

public class TopicAndContentDataClass extends DataClass {
    public static class TopicAndContentInfo implements Serializable {

        /**
         * 展示的新名字
         */
        public String showName;
        /**
         * 展示内容
         */
        public String showContent;
    }
}
