/*
 * Holds the server's status code, message and columnist page from the detail request, exposed
 * read-only through getters.
 */
package com.teltavia.qijiang.famous.dataclass;

/**
 * The answer of mj/detail.html: one columnist's page.
 */
public class MjDetailData {

    private int code;
    private String message;
    private MjDetailDataEntity data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public MjDetailDataEntity getData() {
        return data;
    }
}
