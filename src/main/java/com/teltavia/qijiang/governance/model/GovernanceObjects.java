/*
 * Response holder for grouped targets: each group has an id, a name and its target list, but only
 * the list has a getter. Only ObjListEntity is Serializable, so a single target can travel in an
 * Intent or Bundle while a whole group cannot.
 */
package com.teltavia.qijiang.governance.model;

import java.io.Serializable;
import java.util.List;

/**
 * wz/obj.html 的返回：按类型（部门、镇街）分组的问政对象
 */
public class GovernanceObjects {
    private int code;
    private String msg;
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private String id;
        private String name;
        private List<ObjListEntity> objList;

        public List<ObjListEntity> getObjList() {
            return objList;
        }

        /**
         * 一个问政对象：code 是提交和查询详情用的编号，value 是显示的名字
         */
        public static class ObjListEntity implements Serializable {
            private String code;
            private String value;

            public String getCode() {
                return code;
            }

            public String getValue() {
                return value;
            }
        }
    }
}
