/*
 * Activity list response; data wraps one list of ActListItem entries.
 */
package com.teltavia.qijiang.response;

import java.util.ArrayList;

/*
 * 活动列表
 */
public class ActListResponseBean extends AllBackData{
	public ActList data;
	public class ActList{
		public ArrayList<ActListItem> dataList;
	}
}
