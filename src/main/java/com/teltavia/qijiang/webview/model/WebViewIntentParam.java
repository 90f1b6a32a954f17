/*
 * Serializable set of display options that IntentManager puts into Activity extras or Fragment
 * arguments under "intentParam". Every instance field is public and also has accessors, so a
 * caller may assign fields directly or go through getters and setters. By default a new instance
 * hides the top bar, the bottom bar and the bottom collect button, and shows the top more button
 * and the bottom like and comment buttons. A screen built from a fresh instance therefore has no
 * bars unless a caller clears those flags.
 */
package com.teltavia.qijiang.webview.model;

import java.io.Serializable;

public class WebViewIntentParam implements Serializable {

    /**
     * A fixed version id, so an instance sent through a Bundle is matched against 1 instead of
     * against an id worked out from the field layout.
     */
    private static final long serialVersionUID = 1L;

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    /**
     * true为隐藏，默认隐藏
     */
    public Boolean isHideTop           = true;
    /**
     * true为隐藏，默认不隐藏
     */

    public Boolean isHideTopMore       = false;
    /**
     * true为隐藏，默认隐藏
     */
    public Boolean isHideBottom        = true;
    /**
     * true为隐藏，默认不隐藏
     */
    public Boolean isHideBottomZan     = false;
    /**
     * true为隐藏，默认隐藏
     */
    public Boolean isHideBottomCollect = true;
    /**
     * true为隐藏，默认不隐藏
     */
    public Boolean isHideBottomComment = false;

    /**
     * 粉丝数和关注数
     */
    public String fansAndfollwsNum = "0";

    /**
     * 默认为false
     */

    public Boolean isBackMenu          = false;

    /**
     * true为主动回退到首页，false不回退到首页
     */
    public boolean isBackMain;
    /**
     * 显示在标题上面的文字
     */
    public   String tvRight = "";

    /**
     * 商城列表面传过来的参数，点赞的时候用来区分点击的哪一项
     */
    public int position=-1;


    /**
     * 回到栏目列表页需要的栏目id
     */
    public   String columnsId="";

    /**
     * 回到当前栏目列表页的哪个位置,从其他界面跳到X5 WebView的时候，在X5 WebView里赞和取消赞后有用
     */
    public   int newsIndex=0;

    public String getIsHideClose() {
        return isHideClose;
    }

    public void setIsHideClose(String isHideClose) {
        this.isHideClose = isHideClose;
    }

    /**
     * This field is declared after its accessors but is still set to the empty string when the
     * object is created, so getIsHideClose never returns null for a fresh instance.
     */
    public String isHideClose="";

    /**
     * 模板的编号，在分享的时候传给后台使用
     */
    public   String templetCode;

    /**
     * 顶部图标的图片
     */
    public int moreDrawable;


    public Boolean getHideBottomCollect() {
        return isHideBottomCollect;
    }

    /**
     * The count is kept as text and starts as "0", not as a number.
     */
    public String getFansAndfollwsNum() {
        return fansAndfollwsNum;
    }

    public void setFansAndfollwsNum(String fansAndfollwsNum) {
        this.fansAndfollwsNum = fansAndfollwsNum;
    }

    public void setHideBottomCollect(Boolean hideBottomCollect) {
        isHideBottomCollect = hideBottomCollect;
    }

    public Boolean getHideBottomComment() {
        return isHideBottomComment;
    }

    public void setHideBottomComment(Boolean hideBottomComment) {
        isHideBottomComment = hideBottomComment;
    }

    public Boolean getHideBottomZan() {
        return isHideBottomZan;
    }

    public void setHideBottomZan(Boolean hideBottomZan) {
        isHideBottomZan = hideBottomZan;
    }

    /**
     * A drawable resource id. It is 0 until set, and 0 is never a valid resource id.
     */
    public int getMoreDrawable() {
        return moreDrawable;
    }

    public void setMoreDrawable(int moreDrawable) {
        this.moreDrawable = moreDrawable;
    }

    public String getTvRight() {
        return tvRight;
    }

    /**
     * Despite its name, this is the setter for tvRight and pairs with getTvRight.
     */
    public void setRightText(String tvRight) {
        this.tvRight = tvRight;
    }

    public Boolean getHideTopMore() {
        return isHideTopMore;
    }

    public void setHideTopMore(Boolean hideTopMore) {
        isHideTopMore = hideTopMore;
    }

    /**
     * Has no initializer, so it stays null until setFromactivity is called.
     */
    public String fromactivity;
    /**
     * 顶部的显示名称
     */
    public String titleTop;

    public Boolean getHideTop() {
        return isHideTop;
    }

    public void setHideTop(Boolean hideTop) {
        isHideTop = hideTop;
    }

    public Boolean getHideBottom() {
        return isHideBottom;
    }

    public void setHideBottom(Boolean hideBottom) {
        isHideBottom = hideBottom;
    }

    /**
     * Stays -1 until set, which lies outside any valid list index.
     */
    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getColumnsId() {
        return columnsId;
    }

    public void setColumnsId(String columnsId) {
        this.columnsId = columnsId;
    }

    /**
     * Defaults to 0, which is also the first list position, so an unset value and the first item
     * look the same.
     */
    public int getNewsIndex() {
        return newsIndex;
    }

    public void setNewsIndex(int newsIndex) {
        this.newsIndex = newsIndex;
    }

    public String getFromactivity() {
        return fromactivity;
    }

    public void setFromactivity(String fromactivity) {
        this.fromactivity = fromactivity;
    }

    public String getTitleTop() {
        return titleTop;
    }

    public void setTitleTop(String titleTop) {
        this.titleTop = titleTop;
    }

    public Boolean getBackMenu() {
        return isBackMenu;
    }

    public void setBackMenu(Boolean backMenu) {
        isBackMenu = backMenu;
    }

    public String getTempletCode() {
        return templetCode;
    }

    public void setTempletCode(String templetCode) {
        this.templetCode = templetCode;
    }

    /**
     * isBackMain is a primitive boolean, so unlike the Boolean flags it defaults to false and can
     * never be null.
     */
    public boolean getBackMain() {
        return isBackMain;
    }

    public void setBackMain(boolean backMain) {
        isBackMain = backMain;
    }
}
