/*
 * Holds the category answer: a status code, a message and a list of code–name pairs, each pair
 * with getters and setters.
 */
package com.teltavia.qijiang.famous.dataclass;

import java.util.ArrayList;
import java.util.List;

/**
 * The columnists' categories (mj/category.html): each a code to search with and the name shown.
 */
public class MyFamousListData {

    private int code;
    private String message;
    /**
     * Starts as an empty list, so getData is not null unless null is stored into it.
     */
    private List<DataBean> data = new ArrayList<DataBean>();

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Replaces the list outright; the old list is neither merged nor kept.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String code;
        private String value;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
