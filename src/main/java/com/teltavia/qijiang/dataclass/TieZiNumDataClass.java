/*
 * Maps the count reply to the three private string counts under data, reachable only through
 * getters. They stay strings, so a caller parses them before any arithmetic, and each getter
 * returns null when its key is absent.
 */
package com.teltavia.qijiang.dataclass;

import com.google.gson.annotations.Expose;

/**
 * Answer of moments/getAchieveCount: the user's post, fan and follow counts.
 */
public class TieZiNumDataClass extends DataClass {

    @Expose
    public CountData data;

    public static class CountData {
        @Expose
        private String forumCount;
        @Expose
        private String fansCount;
        @Expose
        private String followCount;

        public String getForumCount() {
            return forumCount;
        }

        public String getFansCount() {
            return fansCount;
        }

        public String getFollowCount() {
            return followCount;
        }
    }
}
