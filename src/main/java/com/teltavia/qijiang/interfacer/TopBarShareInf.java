/*
 * One method, showBarShareDialog, through which a top bar asks its host to open the share dialog.
 */
package com.teltavia.qijiang.interfacer;

/**
 * 有多道菜单的情形
 */
public interface TopBarShareInf
{
    void showBarShareDialog();
}
