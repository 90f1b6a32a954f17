package com.umeng.socialize.media;

/**
 * Stand-in for the UMeng share SDK's media base (com.umeng.socialize.media.BaseMediaObject): the
 * title, description and thumbnail that a shared item carries.
 */
public abstract class BaseMediaObject {
    private String title;
    private String description;
    private UMImage thumb;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
