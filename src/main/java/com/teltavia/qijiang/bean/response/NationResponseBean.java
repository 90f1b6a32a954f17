package com.teltavia.qijiang.bean.response;

import java.util.List;

/**
 * Answer of basic/getBasicDataByType for the ethnic groups (type NATION): code, message and the
 * list of groups.
 */
public class NationResponseBean {

    private int code;
    private String message;
    private DataEntity data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private List<DataListEntity> dataList;

        public List<DataListEntity> getDataList() {
            return dataList;
        }

        public static class DataListEntity {
            private String code;
            private String name;

            public String getCode() {
                return code;
            }

            public String getName() {
                return name;
            }
        }
    }
}
