/*
 * Holds one post of the disclose list for display: author, text, place, time, image or video data,
 * and the praise and comment lists. Every field is read-only except expand, which is false until a
 * view sets it. hasFavort and hasComment let a view hide empty praise or comment sections,
 * treating null and empty lists the same.
 */
package com.teltavia.qijiang.disclose.bean;

import com.teltavia.qijiang.find.dataclass.CommentsDatasInfo;
import com.teltavia.qijiang.find.dataclass.PraisesAndCommentDatasInfo;

import java.util.List;

/**
 * One post of the disclose (爆料) list: author, text, place and time, pictures or a video, and its
 * praises and comments. expand remembers whether the text is shown whole.
 */
public class DiscloseInfo {

    private String userAvatar;
    private String userNickname;
    private String content;
    private String timestamp;
    private String place;
    private String imgs;
    private String videoUrl;
    private String videoImg;
    private String videoImgDirection;
    /**
     * Kept as an int, not a boolean; this class reads no meaning into its values.
     */
    private int isPraise;
    private List<PraisesAndCommentDatasInfo> praisesDatas;
    private List<CommentsDatasInfo> commentsDatas;
    private boolean expand;

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public String getContent() {
        return content;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getPlace() {
        return place;
    }

    public String getImgs() {
        return imgs;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoImg() {
        return videoImg;
    }

    public String getVideoImgDirection() {
        return videoImgDirection;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public List<PraisesAndCommentDatasInfo> getPraisesDatas() {
        return praisesDatas;
    }

    public List<CommentsDatasInfo> getCommentsDatas() {
        return commentsDatas;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    /**
     * True only for a non-null list with at least one entry; null and an empty list both give
     * false.
     */
    public boolean hasFavort() {
        return praisesDatas != null && !praisesDatas.isEmpty();
    }

    /**
     * Uses the same test as hasFavort, applied to commentsDatas.
     */
    public boolean hasComment() {
        return commentsDatas != null && !commentsDatas.isEmpty();
    }
}
