/*
 * Reply bean for a topic detail. data carries the topic id, its share and content addresses, a
 * synopsis and its list of themes, each theme being a color, id and name, all kept as strings. It
 * also embeds a first page of NewListInfo items, so the opening list arrives in the same reply.
 */
package com.teltavia.qijiang.bean.response;

import com.teltavia.qijiang.dataclass.NewListItemDataClass;

import java.util.ArrayList;
import java.util.List;

public class GetSpecialDetailClass extends AllBackData {


    public ZhuanTiDetailInfo data;

    public class ZhuanTiDetailInfo{
        public String infoClassifyId;// 专题ID
        public String shareTitle;//分享标题
        public String shareUrl; //专题分享地址
        public String contentUrl;//专题地址
        public String synopsis;//专题简介
        public ArrayList<Themes> themes;//专题主题类型
        public FirstPageData firstPageData;
    }

    public class FirstPageData
    {
        public List<NewListItemDataClass.NewListInfo> dataList;
    }

    public class Themes
    {
        public String color;
        public String id;
        public String name;
    }

}
