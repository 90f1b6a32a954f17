/*
 * Favorites list reply: data wraps the FavoritesItem list, and the status fields are inherited.
 */
package com.teltavia.qijiang.bean.response;

import java.util.ArrayList;

public class FavoritesResponseBean extends AllBackData {

    public FavoritesData data;

    public class FavoritesData
    {
        public ArrayList<FavoritesItem> dataList;
    }

}
