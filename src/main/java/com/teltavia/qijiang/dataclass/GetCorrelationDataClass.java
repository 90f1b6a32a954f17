/*
 * Related-news response in the nested shape data.dataList, with sessionId beside data. Its
 * NewListCorrelationInfo is tagged with the ORMLite table tb_newlist and extends BaseDaoEnabled,
 * but none of its fields carry @DatabaseField. It adds multipleImgCount to the fields of the
 * same-named class in CorrelationDataClass.
 */
package com.teltavia.qijiang.dataclass;

import com.google.gson.annotations.Expose;
import com.j256.ormlite.misc.BaseDaoEnabled;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.ArrayList;

public class GetCorrelationDataClass extends DataClass {

    /**
     * Shares the table name tb_newlist with CorrelationDataClass.NewListCorrelationInfo, yet the
     * two are distinct Java types and cannot be assigned to each other.
     */
    @DatabaseTable(tableName = "tb_newlist")
    public static class NewListCorrelationInfo extends BaseDaoEnabled<NewListCorrelationInfo, Integer>implements Serializable {
        private static final long serialVersionUID = 1L;
        @Expose
        public String id;

        @Expose
        public String title;

        @Expose
        public String infoSource; //显示在图片右下角

        @Expose
        public String infoLabel; //标签

        @Expose
        public String commentType; //评论类型

        @Expose
        public String informationId; //资讯id

        @Expose
        public String viewCount; //查看数量

        @Expose
        public String replyCount; //回复数量

        // 内容类型：0:内容服务器，1:单图频道，6：多图频道，7:安全参阅，8:圈聊,10:话题
        // 9:采访管理(直播新闻)  (上面这几个表示图文)   2.左右布局  3.大图，4,小图   5,轮播图
        // 5:直接跳转app网页  这种类型有信息来源
        @Expose
        public String type;

        // 当前资讯所在频道
        @Expose
        public String sortNo;

        @Expose
        public String images;

        @Expose
        public String onlineTime; //上线时间

        @Expose
        public String onlineDate; //上线日期

        @Expose
        public String contentUrl; //内容链接Url

        @Expose
        public String contextType; //内容类型：1为视频，2为本地图片，3为网络图片，4为文本

        @Expose
        public String listViewType; //列表类型：1、2、3为左右结构，4为大图模式，5、6来源企云

        @Expose
        public String detailViewType; //详情类型：2，左右结构列表
        @Expose
        public String sourceType; //数据来源类型：0服务器，1页面静态化

        @Expose
        public String multipleImgCount; // 活动列表判断是否多图上传来源：0单图，１多图类型

    }

    /**
     * Matches the JSON nesting data → dataList; dataList stays null when the key is absent, so
     * check before iterating.
     */
    public static class NewListCorrelationData implements Serializable {
        private static final long serialVersionUID = 1L;
        @Expose
        public ArrayList<NewListCorrelationInfo> dataList;
    }

    @Expose
    public NewListCorrelationData data;

    @Expose
    public String sessionId;

}
