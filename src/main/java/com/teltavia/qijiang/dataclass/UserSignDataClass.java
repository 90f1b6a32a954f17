/*
 * Maps the sign-in reply; both point values and the streak length arrive as strings, so callers
 * parse them before doing arithmetic.
 */
package com.teltavia.qijiang.dataclass;

import com.google.gson.annotations.Expose;

/**
 * Answer of point/doSign: the points of today's sign-in and of the streak.
 */
public class UserSignDataClass extends DataClass {

    @Expose
    public SignData data;

    public static class SignData {
        @Expose
        public String signPoint;
        @Expose
        public String signContinuousPoint;
        @Expose
        public String signContinuousDays;
    }
}
