/*
 * My-praises response; data wraps a list of PraisesItem entries.
 */
package com.teltavia.qijiang.response;

import java.util.ArrayList;

/*
 * 我的赞返回bean
 */
public class PraisesResponseBean extends AllBackData {
	public Praises data;
	public class Praises{
		public ArrayList<PraisesItem> dataList;
	}
}
