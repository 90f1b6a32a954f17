/*
 * Advertisement response holder; code is an int here, and no field carries @Expose.
 */
package com.teltavia.qijiang.dataclass;

import java.io.Serializable;

/**
 * 获取应用广告
 */
public class AdverBack implements Serializable {
    public int code;
    public String message;
    public AdverDataClass data;
    public String sessionId;
}
