/*
 * One moment as exchanged with the server. It holds content, media, author, counts, share URLs and
 * its comment and praise lists, alongside view and share objects that live only in the app. Those
 * transient fields are skipped by Java serialization and, under Gson's default exclusion of
 * transient fields, by JSON as well, despite their @Expose. The static indexOf finds where a
 * moment now sits in a list, either by id or by its old position.
 */
package com.teltavia.qijiang.find.dataclass;

import com.google.gson.annotations.Expose;
import com.tencent.smtt.sdk.WebView;
import com.teltavia.qijiang.activity.ShareDialog;
import com.teltavia.qijiang.dataclass.ShareDialogBean;
import com.teltavia.qijiang.fragement.NewListFragement;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MomentsParamsDataLisInfo implements Serializable {
    /**
     * 动态ID
     */
    @Expose
    public String id;
    /**
     *  动态类别（参看基础数据表中moments_type_id，0：快讯；1：资讯；2：图片；3：视频；4：专题）
     */
    @Expose
    public String sourceType;
    /**
     *  创建人
     */
    @Expose
    public String userId;
    /**
     *  头像地址
     */
    @Expose
    public String userAvatar;
    /**
     *  创建人昵称
     */
    @Expose
    public String userNickname;
    /**
     *  图文内容
     */
    @Expose
    public String content;
    /**
     *  图片地址（多张用逗号分隔）
     */
    @Expose
    public String imgs;
    /**
     *  视频地址
     */
    @Expose
    public String videoUrl;
    /**
     *  视频图片
     */
    @Expose
    public String videoImg;
    /**
     *  视频图片的方向，0横的，1竖的
     */
    @Expose
    public int videoImgDirection;

    /**
     *  发布地址
     */
    @Expose
    public String place;
    /**
     *  发布时间
     */
    @Expose
    public String createTime;
    /**
     *  点赞数
     */
    @Expose
    public String praiseCount;
    /**
     * Held as a string, like praiseCount.
     */
    @Expose
    public String userPraise;
    /**
     *  评论数
     */
    @Expose
    public String replyCount;
    /**
     *  是否点赞
     */
    @Expose
    public String isPraise;
    /**
     *  参与的话题
     */
    @Expose
    public String momentsTopicIds;
    /**
     *  话题名存放
     */
    @Expose
    public String momentsTopicNames;
    /**
     *  资讯ID
     */
    @Expose
    public String informationId;

    /**
     *  单个图片的路径
     */
    @Expose
    public String images;

    /**
     *  是否收藏
     */@Expose
    public boolean isCollected;

    /**
     *  分享
     */
    @Expose
    public transient WebView mWebView;
    /**
     *  个人信息需要的IP地址
     */
    @Expose
    public String ipLocal;
    /**
     * A plain int with no default beyond 0 when the JSON omits it.
     */
    @Expose
    public int authStatus;

    /**
     * 控制“我的”显示与否（0：其他；1：自己）
     */
    @Expose
    public String isMine;
    /**
     * 记录列表页面点击line所在的位置
     */
    @Expose
    public int backPosition;
    /**
     * 记录列表页面，控制是否显示评论与产品列表（底部）
     */
    @Expose
    public boolean isShowCommentAndPraise;
    /**
     * Point value kept as a string.
     */
    @Expose
    public String point;

    /**
     * Transient, so it is lost whenever the object is serialized and must be set again afterwards.
     */
    @Expose
    public transient ShareDialog.OnBottomItemCallBcak onBottomItemCallBcak;

    /**
     * 分享弹框
     */
    @Expose
    public transient ShareDialog.MyDialogListener listener;

    /**
     * Transient fragment reference; it is never written out with the moment.
     */
    @Expose
    public transient NewListFragement mNewListFragement;


    /**
     * Unlike the listener fields, this array is not transient, so it serializes with the moment.
     */
    @Expose
    public String[] shareItem;

    /**分享数据bean*/
    @Expose
    public ShareDialogBean shareDialogBean;

    /**
     * These three fields match the ones in the praise and comment-save payloads.
     */
    @Expose
    public boolean isSuccess;
    @Expose
    public String status;
    @Expose
    public String isCheck;

    //status	0：最新资讯；1：详情资讯；2：精致摄影；3：视频资讯
    /**列表触发详情的后缀*/
    @Expose
    public String listSuffix;
    /**首页详情触发详情的后缀*/
    @Expose
    public String detailSuffix;

    /**
     * Holds the moment's comments; it may be null when the JSON has no such key.
     */
    @Expose
    public ArrayList<CommentsDatasInfo> commentsDatas;

    /**
     * Praise entries use the same type as comment entries.
     */
    @Expose
    public ArrayList<PraisesAndCommentDatasInfo> praisesDatas;

    /**分享标题*/
    @Expose
    public String shareTitle;

    /**分享概要*/
    @Expose
    public String shareDescription;

    /** 分享点击url*/
    @Expose
    public String shareUrl;

    /** 分享 微信*/
    @Expose
    public String shareUrlWx;

    /** 分享 微信朋友圈*/
    @Expose
    public String shareUrlWxMoments;

    /** 分享 微博*/
    @Expose
    public String shareUrlWeibo;

    /** 分享 QQ*/
    @Expose
    public String shareUrlQQ;

    /** 分享 QQ空间*/
    @Expose
    public String shareUrlQzone;

    /**分享图片*/
    @Expose
    public String shareImgUrl;

    /**标题*/
    @Expose
    public String title;

    /**概要*/
    @Expose
    public String synopsis;

    /**降级时间*/
    @Expose
    public String timestamp;

    /**全部参加话题*/
    @Expose
    public String descs;

    /**
     * Where the moment with this id now stands in the list, or -1 when it is gone. Without an id
     * the given position is kept while it is still in the list.
     */
    public static int indexOf(List<MomentsParamsDataLisInfo> moments, int position, String id) {
        // A null list finds nothing.
        if (moments == null) {
            return -1;
        }
        // An empty id is treated the same as a null id. The position is then checked only for
        // range: with three items, position 2 returns 2, while position 3 or -1 returns -1.
        if (id == null || id.isEmpty()) {
            return position >= 0 && position < moments.size() ? position : -1;
        }
        // A linear scan where the first match wins when ids repeat. For example, with ids a, b, c
        // and id "b", this returns 1 whatever position was given.
        for (int i = 0; i < moments.size(); i++) {
            // equals is called on the non-null query, so an item whose id is null never matches.
            if (id.equals(moments.get(i).id)) {
                return i;
            }
        }
        // An id that no item has, such as "z" with ids a, b, c, gives -1 even when the position is
        // still in range.
        return -1;
    }

}
