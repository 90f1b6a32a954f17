/*
 * Feedback list response; data, typed FeedBackItem, wraps a list of FeedBackColumnItem entries.
 */
package com.teltavia.qijiang.response;

import java.util.ArrayList;

/*
 * 获取意见反馈列表返回Bean
 */
public class FeedBackListResponseBean extends AllBackData {
	public FeedBackItem data;
	
	public class FeedBackItem{
		public ArrayList<FeedBackColumnItem> dataList;
	}
}
