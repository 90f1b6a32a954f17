/*
 * Base for the list item delegates, keeping the Context they use to load images and build popups.
 */
package com.teltavia.qijiang.disclose.adapter;

import android.content.Context;

import com.jdqm.adapterlib.base.ItemViewDelegate;

public abstract class BaseDelegate<T> implements ItemViewDelegate<T> {

  protected Context context;

  public BaseDelegate(Context context) {
    this.context = context;
  }

}
