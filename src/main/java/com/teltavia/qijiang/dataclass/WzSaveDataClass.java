/*
 * Wraps the submit reply; data.point is a string, and data stays null when the reply omits it.
 */
package com.teltavia.qijiang.dataclass;

import com.google.gson.annotations.Expose;

/**
 * wz/save.html 的返回：提交问政后获得的积分
 */
public class WzSaveDataClass extends DataClass {

    @Expose
    public WzSaveData data;

    public static class WzSaveData {
        @Expose
        public String point;
    }
}
