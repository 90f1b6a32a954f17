/*
 * Response carrying one boolean in data, plus the inherited code and message.
 */
package com.teltavia.qijiang.dataclass;

import com.google.gson.annotations.Expose;

public class DindmpDataClass extends DataClass {
    /**
     * 判断是否安装app：true已安装，false未安装
     */
    @Expose
    public boolean data;
}
