/*
 * Generic wrapper for list replies, read as getData().getDataList(); each step is null when the
 * reply lacks it.
 */
package com.teltavia.qijiang.dataclass;

import java.util.List;

/**
 * 列表接口的通用返回：code、message 和 data.dataList
 */
public class BaseResponseClass<T> {
    private int code;
    private String message;
    private DataBean<T> data;

    public DataBean<T> getData() {
        return data;
    }

    public static class DataBean<T> {
        /**
         * Items become T only if parsed with the full generic type, not just the class.
         */
        private List<T> dataList;

        public List<T> getDataList() {
            return dataList;
        }
    }
}
