/*
 * An immutable event message holding one int, isWelt, which is set once in the constructor and
 * read through its getter.
 */
package com.teltavia.qijiang.newera.draglayout;

/**
 * EventBus 消息：让迷你播放栏在一段时间后收起。isWelt 为收起原因，1 左侧、2 右侧、3 播放操作之后
 */
public class EventHiddenData {
    private int isWelt;

    public EventHiddenData(int isWelt) {
        this.isWelt = isWelt;
    }

    public int getIsWelt() {
        return isWelt;
    }
}
