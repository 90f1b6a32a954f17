/*
 * Long-press callback that takes the item position and returns a boolean.
 */
package com.teltavia.qijiang.famous.interfacer;

public interface OnItemLongClickListener {
	public boolean onItemLongClick(int pos);
}
