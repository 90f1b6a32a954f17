/*
 * Response whose data field is a RecommendDataInfo, whose dataList in turn holds the
 * recommendation entries. Each entry describes one item by id, type code, avatar, nickname and
 * subscription state, all as strings. Both nested classes implement Serializable.
 */
package com.teltavia.qijiang.famous.dataclass;

import com.google.gson.annotations.Expose;
import com.teltavia.qijiang.dataclass.DataClass;

import java.io.Serializable;
import java.util.ArrayList;

public class RecommendDataClass extends DataClass {

	@Expose
	public RecommendDataInfo data;
	/**
	 * Static nested, so it can be created without an enclosing RecommendDataClass instance.
	 */
	public static class RecommendDataListInfo implements Serializable{
		@Expose
		public String avatar;
		@Expose
		public String bgImgUrl;
		@Expose
        public String categoryName;
		@Expose
		public String description;
		@Expose
		public String extendedInfo;
		@Expose
		public String id;
		@Expose
		public String isSubscribe;//1:未关注,2:已关注
		@Expose
		public String nickname;
		@Expose
		public String recommendId;
		@Expose
		public String sortNo;
		@Expose
		public String type;//MINDFULLY_PLACEHOLDER 1<图片默认背景氛围图>,MINDFULLY_USER 2<用户>,MINDFULLY_DATA_INFORMATION 3<资讯>,MINDFULLY_PLACE 4<时刻>
	}

	public static class RecommendDataInfo implements Serializable{
		@Expose
		public ArrayList<RecommendDataListInfo> dataList;
	}

}
