/*
 * Holds a navigation target as separate iOS and Android strings plus a ParEntity of parameters, a
 * title and a wenzhengId. Every accessor only reads or assigns its field, with no checks or
 * defaults, so unset values stay null.
 */
package com.teltavia.qijiang.dataclass;

public class HtmlGoToActivity {
    private String iOS;

    private String Android;

    private ParEntity par;

    public void setIOS(String iOS) {
        this.iOS = iOS;
    }

    public String getIOS() {
        return this.iOS;
    }

    public void setAndroid(String Android) {
        this.Android = Android;
    }

    public String getAndroid() {
        return this.Android;
    }

    public void setPar(ParEntity par) {
        this.par = par;
    }

    public ParEntity getPar() {
        return this.par;
    }

    /**
     * Static nested, so a ParEntity can be created on its own without an enclosing
     * HtmlGoToActivity.
     */
    public static class ParEntity {
        private String title;

        private String wenzhengId;

        public void setWenzhengId(String wenzhengId) {
            this.wenzhengId = wenzhengId;
        }

        public String getWenzhengId() {
            return this.wenzhengId;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle() {
            return this.title;
        }

    }

}
