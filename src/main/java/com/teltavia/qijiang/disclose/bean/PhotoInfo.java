/*
 * Plain holder for one photo: its description, URL, width and height.
 */
package com.teltavia.qijiang.disclose.bean;

public class PhotoInfo {
    public String desc;
    public String url;
    public int w;
    public int h;
}
