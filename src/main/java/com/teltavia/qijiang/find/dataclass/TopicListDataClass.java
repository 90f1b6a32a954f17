/*
 * Response type with an empty nested serializable info class and no fields of its own.
 */
package com.teltavia.qijiang.find.dataclass;

import com.teltavia.qijiang.dataclass.DataClass;

import java.io.Serializable;

/**
 * 话题列表数据信息类
 */
public class TopicListDataClass extends DataClass {

    public static class TopicListInfo implements Serializable {
    }
}
