/*
 * Mutable holder for one jump-target string; the constructor and setter store it as given, and
 * getWhereJump returns it unchanged, including null.
 */
package com.teltavia.qijiang.bean;

/**
 * Description:
 * 用来在not-login报文中标识页面跳转类型，如果有该字段表示需要将该页面退栈，然后跳转到whereJump在FrontColumnItem中redirectCode所指示的页面
 */
public class JumpInto {
    private String whereJump;

    public JumpInto(String whereJump) {
        this.whereJump = whereJump;
    }

    public String getWhereJump() {
        return whereJump;
    }

    public void setWhereJump(String whereJump) {
        this.whereJump = whereJump;
    }
}
