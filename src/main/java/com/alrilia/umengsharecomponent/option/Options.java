/*
 * Fluent builder that collects share settings for UMShareUtils: a list of share entries, a layout
 * type defaulting to grid, and a lazily created ShareNewsBean holding title, image, description,
 * link, collect state and source fields. Each setter returns this so calls chain, and build hands
 * back the UMShareUtils given to the constructor rather than a new object. Entries are made from
 * SharePlatform values at the moment addShareItems runs, so setCollectState must come before
 * adding Collect for the right icon to be chosen.
 */
package com.alrilia.umengsharecomponent.option;

import com.alrilia.umengsharecomponent.R;
import com.alrilia.umengsharecomponent.entity.ShareItemBean;
import com.alrilia.umengsharecomponent.entity.ShareNewsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享参数设置
 */
public class Options {
    /**
     * Entries keep the order they were added in, and duplicates are kept because each argument is
     * appended without checking.
     */
    List<ShareItemBean> shareItems = new ArrayList<>();
    ShareItemLayoutType itemLayoutType = ShareItemLayoutType.GRID;
    ShareNewsBean newsBean;
    private UMShareUtils utils;

    public Options(UMShareUtils umShareUtils) {
        this.utils = umShareUtils;
    }

    public List<ShareItemBean> getShareItems() {
        return shareItems;
    }

    public ShareItemLayoutType getItemLayoutType() {
        return itemLayoutType;
    }

    public ShareNewsBean getNewsBean() {
        // Created on first access, so setters and the Collect check never see null and getNewsBean
        // never returns null.
        if (null == newsBean) {
            this.newsBean = new ShareNewsBean();
        }
        return newsBean;
    }

    //==============================分享参数设置==========================================================

    /**
     * 默认分享选项
     */
    public Options defaultItems() {
        // Clearing first means entries added earlier are dropped; the result is exactly five
        // entries in the order QQ, Qzone, Wechat, WxCircle, Sina.
        shareItems.clear();
        addShareItems(SharePlatform.QQ, SharePlatform.Qzone, SharePlatform.Wechat,
                SharePlatform.WxCircle,
                SharePlatform.Sina);
        return this;
    }

    /**
     * 设置分享的布局类型
     */
    public Options setItemLayoutType(ShareItemLayoutType type) {
        // The type is stored as given, null included; nothing here falls back to GRID.
        this.itemLayoutType = type;
        return this;
    }


    /**
     * 添加分享
     *
     * @param shareItem SharePlatform
     */
    public Options addShareItems(SharePlatform... shareItem) {
        // Each platform appends one ShareItemBean with a label and drawable. Passing no arguments
        // adds nothing, the same platform twice adds two entries, and a null element throws
        // NullPointerException at the enum switch.
        for (SharePlatform platform : shareItem) {
            switch (platform) {
                case QQ:
                    shareItems.add(new ShareItemBean("QQ", R.drawable.umeng_socialize_qq, platform));
                    break;
                case Qzone:
                    shareItems.add(new ShareItemBean("QQ空间", R.drawable.umeng_socialize_qzone, platform));
                    break;
                case Wechat:
                    shareItems.add(new ShareItemBean("微信", R.drawable.umeng_socialize_wechat, platform));
                    break;
                case WxCircle:
                    shareItems.add(new ShareItemBean("朋友圈", R.drawable.umeng_socialize_wxcircle, platform));
                    break;
                case Sina:
                    shareItems.add(new ShareItemBean("新浪", R.drawable.umeng_socialize_sina, platform));
                    break;
                case Collect:
                    // The collect state is read when the entry is created: "0" picks the
                    // not-collected icon and any other value picks the collected one, so a later
                    // setCollectState does not change an entry already added.
                    if ("0".equals(getNewsBean().getCollectState())) {
                        shareItems.add(new ShareItemBean("收藏", R.drawable.share_soucang_no, platform));
                    } else {
                        shareItems.add(new ShareItemBean("收藏", R.drawable.share_soucang_yes, platform));
                    }
                    break;
                case Zan:
                    shareItems.add(new ShareItemBean("点赞", R.drawable.icon_new_zan_bg, platform));
                    break;
                case Report:
                    shareItems.add(new ShareItemBean("举报", R.drawable.share_jubao, platform));
                    break;
                case Download:
                    shareItems.add(new ShareItemBean("下载", R.drawable.share_jubao, platform));
                    break;
                case CopyLink:
                    shareItems.add(new ShareItemBean("复制链接", R.drawable.umeng_socialize_copyurl, platform));
                    break;
            }
        }
        return this;
    }

    /**
     * 设置分享标题
     *
     * @param shareTitle title
     * @return Options
     */
    public Options setShareTitle(String shareTitle) {
        getNewsBean().setShareTitle(shareTitle);
        return this;
    }

    /**
     * 设置分享图片
     *
     * @param imgUrl imgUrl
     * @return Options
     */
    public Options setShareImgUrl(String imgUrl) {
        getNewsBean().setShareImg(imgUrl);
        return this;
    }

    /**
     * @param collectState "0"为未收藏, {@link ShareNewsBean}
     */
    public Options setCollectState(String collectState) {
        getNewsBean().setCollectState(collectState);
        return this;
    }

    /**
     *  @param sourceId 资源ID
     */
    public Options setSourceId(String sourceId){
        getNewsBean().setSourceId(sourceId);
        return this;
    }

    /**
     *  @param sourceType 资源类型
     */
    public Options setSourceType(String sourceType){
        getNewsBean().setSourceType(sourceType);
        return this;
    }

    /**
     * 设置分享描述
     *
     * @param des des
     * @return Options
     */
    public Options setShareDes(String des) {
        getNewsBean().setShareDes(des);
        return this;
    }

    /**
     * 设置分享链接
     *
     * @param s targetUrl
     * @return Options
     */
    public Options setShareTargetUrl(String s) {
        getNewsBean().setUrl(s);
        return this;
    }

    /**
     * 分享项类型
     */
    public enum SharePlatform {
        QQ, Qzone, Wechat, WxCircle, Sina, Collect, Zan, Download, Report, CopyLink,
    }

    /**
     * 分享项布局类型,网格/水平列表
     */
    public enum ShareItemLayoutType {
        GRID, HLINEAR
    }

    /**
     * Ends the chain by returning the UMShareUtils instance passed to the constructor.
     */
    public UMShareUtils build() {
        return utils;
    }
}
