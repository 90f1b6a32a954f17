/*
 * Holds integer view-type codes for list item providers, grouped into nested classes by feature.
 * Most codes are small numbers from -1 to 50. UserCons and WZPHHItemCons add offsets to large
 * bases, so their values sit far above every other group. NewsItemCons and FriendCircleItemCons
 * also gather some of their codes into arrays.
 */
package com.teltavia.basecomponet.config;

public class ProviderCons {
    /**
     * Negative, so it cannot match any real view-type code here, all of which are zero or greater.
     */
    public static final int ITEM_RESERVED   = -1;

    //通用Item
    public static final int ITEM_BLANK  = 0;            //空白列
    public class BaseItemCons {
        public static final int ITEM_SLIDETAB_PROVIDER = 8;    //电视-电台底部的tab bar
        public static final int ITEM_VP_PROVIDER = 9; //虚线viewpager
        public static final int ITEM_VP_MENU_PROVIDER = 44; //虚线viewpager+九宫格列表
        public static final int ITEM_GOTO_COLUMN_FRAGMENT_PROVIDER = 45;   //带添加话题按钮的header 头部
        public static final int ITEM_NO_DATA_PROVIDER  = 46;
    }

    public class ExtraItemCons {
        public static final int ITEM_RECOMMEND_FOR_YOU = 12;   //为你推荐 推荐的Item
        public static final int ITEM_HOT_NEWS_TODAY = 13;   //今日热点 新闻Item
    }

    public class UserCons {
        /**
         * 45056 + 1 evaluates to 45057, which keeps this code clear of the small codes and of the
         * 41473 to 41477 range in WZPHHItemCons.
         */
        public static final int ITEM_MESSAGE_BOX_PROVIDER = 45056 + 1;
    }

    public static class NewsItemCons {
        /**
         * Written as 0 + 1 like many codes below; the sum is a constant expression folded at
         * compile time, so the code is simply 1, one above ITEM_BLANK.
         */
        public static final int ITEM_NO_PIC   = 0 + 1; //无图1
        public static final int ITEM_ONE_PIC  = 2;            //一张小图2
        public static final int ITEM_BIG_PIC  = 3;                //无小图和视频，一大图
        public static final int ITEM_THREE_PIC  = 4;            //三张小图
        public static final int ITEM_BIG_PIC_LIST  = 5;     //大图列表：舆情进行中
        public static final int ITEM_VIDEO  = 11;           //只有一个视频，有大封面图
        public static final int ITEM_BIG_PIC_WITH_NO_TITLE = 0 + 39;  //无标题，仅展示大图
        public static final int ITEM_PROVIDER_IMPL = 0 + 40;  //热门舆论列表
        public static final int ITEM_FM = 0 + 41;//FM电台

        public static final int ITEM_RECOMMEND_APP = 0 + 42;

        public static final int ITEM_ALL_MEDIA = 0 + 31; //全部媒体 item

        public static final int ITEM_AUTO_PLAY_NEXT_AUDIO = 0 + 43;

        public static final int ITEM_BANNER = 25;

        //快讯
        public static final int ITEM_FAST_NEWS = 0 + 28; //快讯新闻的item

        //直播
        public static final int ITEM_LIVE = 0 + 30;      //直播类型的item

        //栏目类型
        public static final int ITEM_COLUMNS = 0 + 34; //栏目类型的Item

        //纵向滚动头条新闻
        public static final int ITEM_SCROLL_VERTICAL_NEWS = 0 + 33; //纵向滚动Item

        //宅侃系列type
        public static final int ITEM_ZHAITU_PIC = 0 + 32;

        public static final int ITEM_CARD_VIDEO_GRID_RC = 0 + 36;

        //广播、电视直播
        public static final int ITEM_RADIO_TV_CHANNEL = 0 + 29;

        //----------帖子相关---------------//
        public static final int ITEM_NEWS_COMMENT = 0 + 50;

        //横版滚动
        public static final int ITEM_SCROLL_HORIZONTAL_ZHUANTI = 0 + 26; //专题
        public static final int ITEM_SCROLL_HORIZONTAL_ZHUANTI_VIDEO = 0 + 27; //视频专题

        /**
         * Eleven news codes: 1 to 5, 11, 28 to 30, 32 and 39. The banner, horizontal scroll,
         * column, comment and several other news codes are left out, so a new code goes here only
         * if it should join this set.
         */
        public static int NEWS_ITEM_PROVIDER_ARR[] = {ITEM_NO_PIC,ITEM_ONE_PIC , ITEM_BIG_PIC, ITEM_THREE_PIC, ITEM_BIG_PIC_LIST,ITEM_VIDEO
        ,ITEM_BIG_PIC_WITH_NO_TITLE,ITEM_FAST_NEWS,ITEM_LIVE,ITEM_ZHAITU_PIC,ITEM_RADIO_TV_CHANNEL};
    }

    public static class FriendCircleItemCons {
        public static final int ITEM_FRIEND_CIRCLE_TEXT  = 6;           //朋友圈Text
        public static final int ITEM_FRIEND_CIRCLE_VIDEO  = 7;          //朋友圈视频
        public static final int ITEM_FRIEND_CIRCLE_TOPIC  = 20;          //朋友圈话题
        public static final int ITEM_FRIEND_CIRCLE_TOPIC_LIST_ITEM_NO_PIC  = 21;          //朋友圈话题No Pic
        public static final int ITEM_FRIEND_CIRCLE_TOPIC_LIST_ITEM_SMALL_ONE_PIC  = 22;          //朋友圈话题small one pic
        public static final int ITEM_FRIEND_CIRCLE_TOPIC_LIST_ITEM_BIG_ONE_PIC  = 23;          //朋友圈话题big one pic
        public static final int ITEM_FRIEND_CIRCLE_TOPIC_LIST_ITEM_MULT_PICS  = 24;          //朋友圈话题mult pics

        /**
         * The four topic list variants 21 to 24 in ascending order; the text, video and topic
         * codes 6, 7 and 20 are not included.
         */
        public static int FRIEND_CIRCLE_TOPIC_LIST_ARR[] =
                {ITEM_FRIEND_CIRCLE_TOPIC_LIST_ITEM_NO_PIC,
                ITEM_FRIEND_CIRCLE_TOPIC_LIST_ITEM_SMALL_ONE_PIC,
                ITEM_FRIEND_CIRCLE_TOPIC_LIST_ITEM_BIG_ONE_PIC,
                ITEM_FRIEND_CIRCLE_TOPIC_LIST_ITEM_MULT_PICS};
    }

    public static class ChecklistItemCons {
        /**
         * These equal NewsItemCons.ITEM_BANNER (25) and ITEM_SCROLL_HORIZONTAL_ZHUANTI (26), so
         * they can be told apart only where checklist and news codes are not mixed in one list.
         */
        public static final int ITEM_CHECKLIST  = 25;                //清单类型
        public static final int ITEM_CHECKLIST_POST_IMAGE  = 26;     //清单图片九宫格
    }

    public class GovernanceItemCons {
        public static final int ITEM_BANNER_PROVIDER  = 14;           //文明创建中的banner广告
        public static final int ITEM_HEADER_PROVIDER  = 15;  ///全城行动中的垃圾分类列表
        public static final int ITEM_GOVERNANCE_ITEM_PROVIDER  = 16;  //全城行动中的垃圾分类item
        public static final int ITEM_GOVERNANCE_MY_ASK_ITEM_PROVIDER  = 17;    //全城行动中的问答列表
        public static final int ITEM_GOVERNANCE_COMMENT_ITEM_PROVIDER  = 18;    //全城行动中的问答列表评论列表
        public static final int ITEM_GOVERNANCE_NOTICE_ITEM_PROVIDER  = 0 + 35;    //全城行动中的通知列表

        public static final int ITEM_RECOMMEND_GOVERANCE_PROVIDER = 0 + 37; //全城治理中大家都在推荐处加一个推荐视频和"查看更多"按钮

        public static final int ITEM_RECOMMEND_GOVERANCE_WITH_TITLE_PROVIDER = 0 + 38; //标题
    }

    public class RadioTvItemCons {
        public static final int ITEM_RADIO_LIST_PROVIDER = 19; //电台列表
        public static final int ITEM_TV_PLAYER_PROVIDER = 10;   //电视台播控
    }

    public class WZPHHItemCons {
        /**
         * Every code in this group is an offset from 41472: ITEM_MAIN_LIST 41473,
         * ITEM_RECOMMEND_DEPARTMENT 41474, its RC item 41475, ITEM_PHH_RC_ITEM 41476 and the
         * detail header 41477.
         */
        public static final int ITEM_PHH_RC_ITEM = 41472 + 4;                               //品海湖topbar 列表item
        public static final int ITEM_RECOMMEND_DEPARTMENT = 41472 + 2;                      //多行文字 或者 图文的通用列表 供品海湖使用
        public static final int ITEM_RECOMMEND_DEPARTMENT_RC_ITEM = 41472 + 2 + 1;          //多行文字 或者 图文的通用列表 供品海湖使用
        public static final int ITEM_PHH_DETAIL_HEADER_ITEM = 41472 + 4 + 1;                 //品海湖详情页 Header item
        public static final int ITEM_MAIN_LIST = 41472 + 1;
    }

}
