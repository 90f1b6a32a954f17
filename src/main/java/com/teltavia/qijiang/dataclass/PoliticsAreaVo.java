/*
 * Read-only region entry whose code, name and remark have getters only and are filled by
 * reflection from the reply; Serializable lets it travel whole.
 */
package com.teltavia.qijiang.dataclass;

import java.io.Serializable;

/**
 * 问政区域（wz/region.html 的一项）
 */
public class PoliticsAreaVo implements Serializable {
    private String code;
    private String name;
    private String remark;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getRemark() {
        return remark;
    }
}
