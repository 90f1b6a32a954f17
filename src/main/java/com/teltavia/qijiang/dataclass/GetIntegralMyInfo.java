/*
 * Points and level response: data holds the user's level, current and next-level points, the next
 * level's name, a small icon and a sign-in flag, all as strings. DataInfo exposes public fields
 * and also getters and setters for most of them. iconSmall has no accessors and is read directly.
 */
package com.teltavia.qijiang.dataclass;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class GetIntegralMyInfo extends DataClass {

    public static class DataInfo implements Serializable {
        private static final long serialVersionUID = 1L;

        @Expose
        public String level;

        @Expose
        public String currentPoint;  //当前等级积分

        @Expose
        public String nextLevelPoint; //下一等级积分

        @Expose
        public String nextLevelStr; //下一等级名称

        @Expose
        public String iconSmall; //小图标

        /**
         * A string, not a boolean: compare it with "1", and treat null as a key missing from the
         * JSON.
         */
        @Expose
        public String isSign; // 是否签到（1：签到，0：没有签到）

        public String getIsSign() {
            return isSign;
        }

        public void setIsSign(String isSign) {
            this.isSign = isSign;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        /**
         * Both point values are strings; parse them before computing how many points remain, for
         * example "200" minus "150" gives 50.
         */
        public String getNextLevelPoint() {
            return nextLevelPoint;
        }

        public void setNextLevelPoint(String nextLevelPoint) {
            this.nextLevelPoint = nextLevelPoint;
        }

        public String getCurrentPoint() {
            return currentPoint;
        }

        public void setCurrentPoint(String currentPoint) {
            this.currentPoint = currentPoint;
        }

        public String getNextLevelStr() {
            return nextLevelStr;
        }

        public void setNextLevelStr(String nextLevelStr) {
            this.nextLevelStr = nextLevelStr;
        }

    }

    @Expose
    public DataInfo data;


}
