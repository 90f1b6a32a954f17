package com.teltavia.qijiang.conversation.customview;

/**
 * The arrow-state callback of a DropMenu, under the name its callers import; the same as the
 * app's DroupMenuArrowStatusInterface.
 */
public interface DroupMenuArrowStatusInterface extends com.teltavia.qijiang.interfacer.DroupMenuArrowStatusInterface {
}
