/*
 * Response type with an empty nested serializable info class and no fields of its own.
 */
package com.teltavia.qijiang.find.dataclass;

import com.teltavia.qijiang.dataclass.DataClass;

import java.io.Serializable;

/**
 * 看点数据信息类
 */
public class FindListDataClass extends DataClass {

    public static class FindListInfo implements Serializable {
    }
}
