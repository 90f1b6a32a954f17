/*
 * Callback that receives the position of a clicked item.
 */
package com.teltavia.qijiang.famous.interfacer;

public interface OnItemClickListener {
	public void OnItemClick(int pos);
}
