/*
 * Plain data holder for one video card, with public mutable fields; the string fields default to
 * empty except titleStr and coverUrl, which start null.
 */
package com.teltavia.videocomponet.entity;

public class VideoBean {
    public String headImgUrl = "";
    public String nameStr = "";
    public String titleStr;
    public String videoUrl = "";
    public String zanCountStr = "";
    public String commentCountStr = "";
    public String newsDesciptionStr = "";
    public String coverUrl;
    public boolean isPraised;
}
