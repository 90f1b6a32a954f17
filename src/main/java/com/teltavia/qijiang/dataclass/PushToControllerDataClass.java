/*
 * Push payload model: iOS and Android hold per-platform strings, and par carries the reply ids,
 * source type and replied-to name for the target.
 */
package com.teltavia.qijiang.dataclass;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class PushToControllerDataClass extends DataClass {

    public static class ParInfo implements Serializable {

        @Expose
        public String  sourceType;
        @Expose
        public String  replyId;
        @Expose
        public String  id ;
        @Expose
        public String  passiveReplyId;
        @Expose
        public String  passiveReplyName ;

    }

    @Expose
    public String iOS;

    /**
     * Field names match the JSON keys exactly, including the capital A in Android and the mixed
     * case of iOS.
     */
    @Expose
    public String Android;

    @Expose
    public ParInfo par;

}
