/*
 * Read-only response holder: every field is private, and only code, data and the four detail
 * fields have getters, so msg cannot be read from outside.
 */
package com.teltavia.qijiang.governance.model;

/**
 * wz/objDetail.html 的返回：面对面对象的姓名、职务、头像和问政数
 */
public class GovernanceFacetofaceDetailObject {
    private int code;
    private String msg;
    private DataEntity data;

    public int getCode() {
        return code;
    }

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private String name;
        private String department;
        private String photo;
        /**
         * An absent count reads as 0, the int default.
         */
        private int questionCnt;

        public String getName() {
            return name;
        }

        public String getDepartment() {
            return department;
        }

        public String getPhoto() {
            return photo;
        }

        public int getQuestionCnt() {
            return questionCnt;
        }
    }
}
