package com.teltavia.qijiang.bean.response;

import java.util.ArrayList;
import java.util.Map;

/**
 * description: 获取活动类型列表 bean
 */


public class ActListType extends AllBackData {

    public act data;

    /**
     * Each map holds the keys actName and actCode; read the two by name, since map order is not
     * fixed.
     */
    public class act
    {
        //返回的数据：活动名称及对应的服务器code
        //[{actName=农民活动, actCode=farmers}, {actName=网络议政, actCode=politics}, {actName=专家活动, actCode=experts}, {actName=品牌活动, actCode=brand}, {actName=生活活动, actCode=live}]
        public ArrayList<Map<String,String>> dataList;
    }

}
