/*
 * Callback that receives the index of the item a loop view settles on.
 */
package com.teltavia.qijiang.mall.widget.area;

public interface LoopListener {
    void onItemSelect(int index);
}
