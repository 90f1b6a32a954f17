/*
 * Response holder whose only readable part is the data list; each label is a code and value pair
 * with getters only.
 */
package com.teltavia.qijiang.governance.model;

import java.util.List;

/**
 * wz/labels.html 的返回：提问时可选的标签
 */
public class PoliticsLables {
    private int code;
    private String msg;
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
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
