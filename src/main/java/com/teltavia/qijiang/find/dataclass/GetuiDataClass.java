/*
 * Response carrying a user account record: id, login name, nickname, source type and source,
 * telephone, session id and avatar, all as strings.
 */
package com.teltavia.qijiang.find.dataclass;

import com.google.gson.annotations.Expose;
import com.teltavia.qijiang.dataclass.DataClass;

public class GetuiDataClass extends DataClass{
    @Expose
    public GetuiDataInfo data;

    public static class GetuiDataInfo {
        @Expose
        public String id;
        @Expose
        public String loginName;
        @Expose
        public String nickName;
        @Expose
        public String sourceType;
        @Expose
        public String source;
        @Expose
        public String telephone;
        @Expose
        public String sessionId;
        @Expose
        public String avatar;
    }
    
    
}
