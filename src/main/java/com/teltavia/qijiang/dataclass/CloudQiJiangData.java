/*
 * Model for one section of a grouped list. The constructor used sets a name, a type constant and
 * one of three child lists: column infos, media entries or convenience entries. The other two
 * lists stay null unless a setter fills them later. Callers read getType() to know which list
 * getter returns data. isShowMore starts true and changes only through setShowMore.
 */
package com.teltavia.qijiang.dataclass;

import java.util.List;

public class CloudQiJiangData {
    /**
     * Type values chosen by the constructors: 1 for column lists, 2 for convenience, 3 for media.
     */
    public static final int TYPE_COLOUD = 1;
    public static final int TYPE_CONVENIENCE = 2;
    public static final int TYPE_MEDIA = 3;
    // 显示更多
    boolean isShowMore = true;
    String name;
    int type;
    List<GetColumnRequestDataClass.ColumnsInfo> mChildList;
    List<AllMediaDataClass.DataListAllMediaInfo> mMediaList;
    List<ConvenienceDataClass.ConvenienceInfo> mConvenienceList;

    /**
     * Builds a column section: type becomes TYPE_COLOUD, and the given list is kept by reference,
     * so later changes to it show here.
     */
    public CloudQiJiangData(String name, int kind, List<GetColumnRequestDataClass.ColumnsInfo> mColumnsInfoList) {
        this.name = name;
        this.type = TYPE_COLOUD;
        this.mChildList = mColumnsInfoList;
    }

    /**
     * The two list constructors differ only in parameter order: (name, list) gives a media
     * section, (list, name) a convenience one.
     */
    public CloudQiJiangData(String name, List<AllMediaDataClass.DataListAllMediaInfo> mMediaList) {
        this.name = name;
        this.type = TYPE_MEDIA;
        this.mMediaList = mMediaList;
    }

    public CloudQiJiangData(List<ConvenienceDataClass.ConvenienceInfo> mConvenienceList, String name) {
        this.name = name;
        this.type = TYPE_CONVENIENCE;
        this.mConvenienceList = mConvenienceList;
    }

    public boolean isShowMore() {
        return isShowMore;
    }

    public void setShowMore(boolean showMore) {
        isShowMore = showMore;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<GetColumnRequestDataClass.ColumnsInfo> getChildList() {
        return mChildList;
    }

    public void setChildList(List<GetColumnRequestDataClass.ColumnsInfo> childList) {
        this.mChildList = childList;
    }

    public List<AllMediaDataClass.DataListAllMediaInfo> getMediaList() {
        return mMediaList;
    }

    public void setMediaList(List<AllMediaDataClass.DataListAllMediaInfo> mediaList) {
        this.mMediaList = mediaList;
    }

    public List<ConvenienceDataClass.ConvenienceInfo> getConvenienceList() {
        return mConvenienceList;
    }

    public void setConvenienceList(List<ConvenienceDataClass.ConvenienceInfo> ConvenienceList) {
        this.mConvenienceList = ConvenienceList;
    }
}
