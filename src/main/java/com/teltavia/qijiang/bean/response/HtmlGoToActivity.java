/*
 * Describes a page jump requested from H5 content: one target string for iOS and one for Android,
 * plus a ParEntity holding the parameters. Only ParEntity implements Serializable, so it alone can
 * be written through Java serialization; the outer holder cannot.
 */
package com.teltavia.qijiang.bean.response;

import java.io.Serializable;

public class HtmlGoToActivity {
    private String iOS;
    private String Android;
    private ParEntity par;

    /**
     * The getter and setter names do not follow the field capitalization exactly (getIOS for iOS,
     * setAndroid for Android), but each reads or writes its own field.
     */
    public String getIOS() {
        return iOS;
    }

    public void setIOS(String iOS) {
        this.iOS = iOS;
    }

    public String getAndroid() {
        return Android;
    }

    public void setAndroid(String android) {
        Android = android;
    }

    public ParEntity getPar() {
        return par;
    }

    public void setPar(ParEntity par) {
        this.par = par;
    }

    /**
     * Static nested, so it can be created without an outer instance; categoryCode, wenzhengId and
     * title are set only through setters.
     */
    public static class ParEntity implements Serializable {
        private String categoryCode;//分类code
        private String wenzhengId;//问政Id
        private String title;

        public String getCategoryCode() {
            return categoryCode;
        }

        public void setCategoryCode(String categoryCode) {
            this.categoryCode = categoryCode;
        }

        public String getWenzhengId() {
            return wenzhengId;
        }

        public void setWenzhengId(String wenzhengId) {
            this.wenzhengId = wenzhengId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

    }
}
