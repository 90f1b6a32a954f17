package com.teltavia.qijiang.interfacer;

/**
 * 列表顶部点击接口
 */
public interface DropMenuClickInterface
{

    /**
     * Both positions are indexes: the tab, then the item within that tab's menu.
     */
    void dropMenuItemClick(int tabPosition, int itemPosition);

}
