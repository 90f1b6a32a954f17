/*
 * Envelope of a code, a message and an AreaData whose dataList holds the Province entries of the
 * region answer; every field can only be read.
 */
package com.teltavia.qijiang.mall.vo.addr;

import java.util.List;

/**
 * Answer of the region list: the provinces with their cities and districts.
 */
public class AreaInfo {
    private int code;
    private String message;
    private AreaData data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public AreaData getData() {
        return data;
    }

    public static class AreaData {
        private List<Province> dataList;

        public List<Province> getDataList() {
            return dataList;
        }
    }
}
