/*
 * A code and name pair for one region of the address picker, with setters as well as getters, so
 * instances can be built in code.
 */
package com.teltavia.qijiang.mall.vo.addr;

/**
 * A region of the address picker: its code and name.
 */
public class Area {
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
