package com.teltavia.qijiang.bean.response;

import java.io.Serializable;

/**
 * One video of a list or detail page: its address, handed to the inline player and to the
 * full-screen screen.
 */
public class VideoBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String url;

    public VideoBean(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
