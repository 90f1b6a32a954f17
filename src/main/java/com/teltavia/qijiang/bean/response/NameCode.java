package com.teltavia.qijiang.bean.response;

/**
 * 下拉筛选的一项：显示的名字和提交给服务器的编码
 */
public class NameCode {
    public String name;
    public String code;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
