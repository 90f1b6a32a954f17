/*
 * Reply for the screen that collects extra inquiry fields: data is directly a list of WzAdditem
 * field definitions, not a wrapper object as in the other list replies.
 */
package com.teltavia.qijiang.bean.response;

import java.util.ArrayList;

/**
 * description: 问政获取额外参数界面的返回数据
 */


public class WzAdd_back extends AllBackData {

    public ArrayList<WzAdditem> data;

    public class WzAdditem
    {
        public int id; //附加字段id
        public String updateTime;
        public String createTime;
        public int appId;
        public String creator;
        /**
         * isRequired is a plain int flag; no mapping of its values is defined here.
         */
        public int isRequired;
        public String updator;
        public int creatorId;
        public String name;
        public int appAuthorityId;
        public int updatorId;
    }

}
