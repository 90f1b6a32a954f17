package com.umeng.socialize.media;

/**
 * Stand-in for the UMeng share SDK's web-page item (com.umeng.socialize.media.UMWeb): a link with
 * title, description and thumbnail.
 */
public class UMWeb extends BaseMediaObject {
    private final String url;

    public UMWeb(String url) {
        this.url = url;
    }

    public UMWeb(String url, String title, String description, UMImage thumb) {
        this.url = url;
        setTitle(title);
        setDescription(description);
        setThumb(thumb);
    }
}
