/*
 * Response shape for a special-topic detail: data holds the first page of list items, content and
 * share URLs, a synopsis, a classify id and a list of themes, each theme carrying an id, a name
 * and a color string.
 */
package com.teltavia.qijiang.dataclass;

import com.teltavia.qijiang.response.AllBackData;

import java.util.ArrayList;

/*
 * 专题详情数据
 */
public class GetSpecialDetailClass extends AllBackData {
	public ZhuanTiDetailInfo data;
	public class ZhuanTiDetailInfo{
		public FirstPageData firstPageData;
		public String contentUrl;
		public String synopsis;
		public String infoClassifyId;
		public ArrayList<Themes> themes;
		public String shareUrl;
		public String shareTitle;
	}
	public class FirstPageData{
		/**
		 * Items reuse the list-entry type NewListItemDataClass.NewListInfo rather than a type of
		 * their own.
		 */
		public ArrayList<NewListItemDataClass.NewListInfo> dataList;
	}
	public class Themes{
		public String id;
		public String name;
		public String color;
	}
}
