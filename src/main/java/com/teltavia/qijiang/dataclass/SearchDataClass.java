/*
 * Reuses NewListItemDataClass.NewListData as its data, so search results parse exactly like a news
 * list page.
 */
package com.teltavia.qijiang.dataclass;

import com.google.gson.annotations.Expose;

/**
 * Answer of info/search.html: a page of news items in data.dataList.
 */
public class SearchDataClass extends DataClass {

    @Expose
    public NewListItemDataClass.NewListData data;
}
