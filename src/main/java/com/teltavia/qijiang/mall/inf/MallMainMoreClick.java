/*
 * Callback that receives a category type string and a type id string when a more-click fires.
 */
package com.teltavia.qijiang.mall.inf;

public interface MallMainMoreClick {

    void onMoreClick(String categoryType,String typeId);
}
