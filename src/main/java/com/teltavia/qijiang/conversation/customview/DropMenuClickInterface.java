package com.teltavia.qijiang.conversation.customview;

/**
 * The item-click callback of a DropMenu, under the name its callers import; the same as the
 * app's DropMenuClickInterface.
 */
public interface DropMenuClickInterface extends com.teltavia.qijiang.interfacer.DropMenuClickInterface {
}
