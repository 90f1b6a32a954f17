/*
 * My-favorites response; data wraps the list of FavoritesItem entries.
 */
package com.teltavia.qijiang.response;

import java.util.ArrayList;

/*
 * 我的收藏返回body
 */
public class FavoritesResponseBean extends AllBackData {
	public FavoritesData data;
	public class FavoritesData{
		public ArrayList<FavoritesItem> dataList;
	}
}
