/*
 * Maps the Weibo user reply. With no SerializedName on them, the snake_case field names must match
 * the reply's keys as written, and idstr sits in the nested status object.
 */
package com.teltavia.qijiang.dataclass;

import com.google.gson.annotations.Expose;

/**
 * The Weibo user that an authorization returns: screen name, avatar and, in status, the user's id.
 */
public class SinaGetInfoDataClass extends DataClass {

    @Expose
    public String screen_name;

    @Expose
    public String profile_image_url;

    @Expose
    public Status status;

    public static class Status {
        @Expose
        public String idstr;
    }

}
