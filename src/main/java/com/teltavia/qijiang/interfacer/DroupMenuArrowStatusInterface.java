/*
 * Receives a drop-down menu's arrow state as a show flag plus that menu's id.
 */
package com.teltavia.qijiang.interfacer;

/**
 * 下拉状态的接口
 */
public interface DroupMenuArrowStatusInterface
{

    void arrowStatus(boolean isShow, int menuId);

}
