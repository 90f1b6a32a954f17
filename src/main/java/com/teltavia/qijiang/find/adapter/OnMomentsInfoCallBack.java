/*
 * Contract through which feed row delegates report praise, cancelled praise, comment and delete
 * actions. Each method receives the row's adapter position and its moment; `commentSave` also
 * receives the comment being acted on.
 */
package com.teltavia.qijiang.find.adapter;

import com.teltavia.qijiang.find.dataclass.CommentsDatasInfo;
import com.teltavia.qijiang.find.dataclass.MomentsParamsDataLisInfo;

public interface OnMomentsInfoCallBack {

  void doPraise(int position, MomentsParamsDataLisInfo momentsParamsDataLisInfo);

  void cancelPraise(int position, MomentsParamsDataLisInfo momentsParamsDataLisInfo);

  /**
   * Called from the image delegate after a login check, with the comment tapped in the row's
   * comment list.
   */
  void commentSave(int position, MomentsParamsDataLisInfo momentsParamsDataLisInfo, CommentsDatasInfo commentsDatasInfo);

  void delMomentsInfo(int position, MomentsParamsDataLisInfo momentsParamsDataLisInfo);
}
