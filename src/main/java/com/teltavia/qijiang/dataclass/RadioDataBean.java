/*
 * Holds the parsed radio channel list reply: a code and message plus a data wrapper whose dataList
 * carries each channel's name, logo and stream address. Callers reach channels through
 * getData().getDataList(), and each getter returns null until its field has been filled.
 */
package com.teltavia.qijiang.dataclass;

import java.util.List;

/**
 * info/getRadioOrTelevisionList.html 的返回（type 1：广播频道）
 */
public class RadioDataBean {
    private int code;
    private String message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<DataListBean> dataList;

        /**
         * Hands back the list object itself, not a copy, so a caller that changes it changes this
         * bean.
         */
        public List<DataListBean> getDataList() {
            return dataList;
        }

        /**
         * 一个广播频道：名称、台标和直播流地址
         */
        public static class DataListBean {
            private String id;
            private String name;
            private String icon;
            private String url;

            public String getName() {
                return name;
            }

            public String getIcon() {
                return icon;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
