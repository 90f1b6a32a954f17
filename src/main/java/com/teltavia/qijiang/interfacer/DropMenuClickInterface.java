package com.teltavia.qijiang.interfacer;

/**
 * 列表顶部点击接口
 */
public interface DropMenuClickInterface
{

    /**
     * The chosen item's position in the menu, then the menu's view id.
     */
    void dropMenuItemClick(int position, int menuId);

}
