/*
 * Holds a nested serializable entry made of three string lists: names, content and target
 * nicknames. None of these fields carry @Expose, so a Gson instance that requires the annotation
 * leaves them out.
 */
package com.teltavia.qijiang.find.dataclass;

import com.teltavia.qijiang.dataclass.DataClass;

import java.io.Serializable;
import java.util.ArrayList;

public class FindListCommentDataClass extends DataClass {

    public static class FindListCommentInfo implements Serializable {
        /**
         * 控制名字显示位置（0：我评论的；1：评论我；2：我回复的）
         */
        public ArrayList<String> name;
        /**
         * 控制内容显示位置
         */
        public ArrayList<String> content;
        /**
         * 需要跳转的用户昵称
         */
        public ArrayList<String> toName;
    }
}
