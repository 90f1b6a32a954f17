/*
 * Type list response; data holds a list of string-to-string maps, one map per type entry.
 */
package com.teltavia.qijiang.response;

import java.util.ArrayList;
import java.util.Map;

//获取类型列表
public class ActListType extends AllBackData{

    public act data;

    public class act{

        public ArrayList<Map<String, String>> dataList;

    }
}
