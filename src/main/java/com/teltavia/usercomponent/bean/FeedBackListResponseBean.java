/*
 * Holds one page of feedback items from the feedback list request; the fragment treats a null
 * dataList as no new data.
 */
package com.teltavia.usercomponent.bean;

import java.util.List;

public class FeedBackListResponseBean {
  private List<FeedBackColumnItem> dataList;

  public List<FeedBackColumnItem> getDataList() {
    return dataList;
  }

  public void setDataList(List<FeedBackColumnItem> dataList) {
    this.dataList = dataList;
  }


}
