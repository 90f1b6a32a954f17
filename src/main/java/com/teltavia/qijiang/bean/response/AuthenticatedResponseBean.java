package com.teltavia.qijiang.bean.response;

import com.google.gson.annotations.Expose;
import com.teltavia.qijiang.dataclass.DataClass;

/**
 * The user's real-name record (user/gov/get.html) with its review state.
 */
public class AuthenticatedResponseBean extends DataClass {

    @Expose
    private AuthInfo data;

    public AuthInfo getData() {
        return data;
    }

    public void setData(AuthInfo data) {
        this.data = data;
    }

    public static class AuthInfo {
        @Expose
        private String name;
        /** 1 male, 2 female */
        @Expose
        private int sex;
        @Expose
        private String nationId;
        @Expose
        private String nationName;
        @Expose
        private String idCard;
        @Expose
        private String phone;
        @Expose
        private String idCardFront;
        @Expose
        private String idCardBack;
        /** 0 under review, 1 passed, 7 rejected */
        @Expose
        private int authStatus;
        /** why it was rejected */
        @Expose
        private String authDescr;

        public String getName() {
            return name;
        }

        public int getSex() {
            return sex;
        }

        public String getNationId() {
            return nationId;
        }

        public String getNationName() {
            return nationName;
        }

        public String getIdCard() {
            return idCard;
        }

        public String getPhone() {
            return phone;
        }

        public String getIdCardFront() {
            return idCardFront;
        }

        public String getIdCardBack() {
            return idCardBack;
        }

        public int getAuthStatus() {
            return authStatus;
        }

        public String getAuthDescr() {
            return authDescr;
        }
    }
}
