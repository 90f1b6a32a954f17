/*
 * Points-task hint response: data holds two messages, and sessionId sits at the top level.
 */
package com.teltavia.qijiang.dataclass;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 积分任务提示
 */

public class IntegrationTaskDataClass extends DataClass {
    public static class DataInfo implements Serializable {

        /**
         * Private with getters only: Gson sets it by reflection, and callers can read it but not
         * change it.
         */
        @Expose
        private String taskMessageShow;

        @Expose
        private String inviteMessage;

        public String getTaskMessageShow() {
            return taskMessageShow;
        }

        public String getInviteMessage() {
            return inviteMessage;
        }
    }

    @Expose
    public DataInfo data;

    @Expose
    public String sessionId;
}
