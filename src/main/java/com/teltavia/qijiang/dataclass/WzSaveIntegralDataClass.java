package com.teltavia.qijiang.dataclass;

import com.google.gson.annotations.Expose;

/**
 * wz/score.html 的返回：评价回复后获得的积分
 */
public class WzSaveIntegralDataClass extends DataClass {

    @Expose
    public IntegralData data;

    public static class IntegralData {
        @Expose
        public String point;
    }
}
