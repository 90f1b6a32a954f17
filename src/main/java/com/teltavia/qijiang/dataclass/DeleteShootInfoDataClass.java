/*
 * Comment-deletion response whose data is a plain string, with sessionId beside it.
 */
package com.teltavia.qijiang.dataclass;

import com.google.gson.annotations.Expose;

/**
 * 删除评论
 */
public class DeleteShootInfoDataClass extends DataClass {
    @Expose
    public String sessionId;
    @Expose
    public String data;

}
