/*
 * Related-news response whose entries are also rows of the ORMLite table tb_newlist. Each
 * NewListCorrelationInfo is filled by Gson from its @Expose fields and stored through its
 * BaseDaoEnabled methods, which work only once a Dao has been assigned. The list sits at the top
 * level as dataList beside sessionId, not under data. GetCorrelationDataClass declares a separate
 * class of the same name that is also tagged with tb_newlist.
 */
package com.teltavia.qijiang.dataclass;

import com.google.gson.annotations.Expose;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.misc.BaseDaoEnabled;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.List;

public class CorrelationDataClass extends DataClass {

    @DatabaseTable(tableName = "tb_newlist")
    //相关信息  (资讯)
    public static class NewListCorrelationInfo extends BaseDaoEnabled<NewListCorrelationInfo,Integer> implements Serializable {
        private static final long serialVersionUID = 1L;
        @DatabaseField(generatedId = true)
        private int index;

        @Expose
        @DatabaseField
        public String id;

        @Expose
        @DatabaseField
        public String titlename;

        @Expose
        @DatabaseField
        public String indexname;
        @Expose
        @DatabaseField
        public String listorbanner;

        @Expose
        @DatabaseField
        public String title;

        @Expose
        @DatabaseField
        public String infoSource; //显示在图片右下角

        @Expose
        @DatabaseField
        public String infoLabel; //标签

        @Expose
        @DatabaseField
        public String commentType; //评论类型

        @Expose
        @DatabaseField
        public String informationId; //资讯id

        @Expose
        @DatabaseField
        public String viewCount; //查看数量

        @Expose
        @DatabaseField
        public String replyCount; //回复数量

        // 内容类型：0:内容服务器，1:单图频道，6：多图频道，7:安全参阅，8:圈聊,10:话题
        // 9:采访管理(直播新闻)  (上面这几个表示图文)   2.左右布局  3.大图，4,小图   5,轮播图
        // 5:直接跳转app网页  这种类型有信息来源
        @Expose
        @DatabaseField
        public String type;

        // 当前资讯所在频道
        @Expose
        @DatabaseField
        public String sortNo;

        @Expose
        @DatabaseField
        public String images;

        @Expose
        @DatabaseField
        public String onlineTime; //上线时间

        @Expose
        @DatabaseField
        public String onlineDate; //上线日期

        @Expose
        @DatabaseField
        public String contentUrl; //内容链接Url

        @Expose
        @DatabaseField
        public String contextType; //内容类型：1为视频，2为本地图片，3为网络图片，4为文本

        @Expose
        @DatabaseField
        public String listViewType; //列表类型：1、2、3为左右结构，4为大图模式，5、6来源企云

        @Expose
        public String detailViewType; //详情类型：2，左右结构列表
        @Expose
        public String sourceType; //数据来源类型：0服务器，1页面静态化
    }

    @Expose
    public String  sessionId;

    @Expose
    public List<NewListCorrelationInfo> dataList;
}
