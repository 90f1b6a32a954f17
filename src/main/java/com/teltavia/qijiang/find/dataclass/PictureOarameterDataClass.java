/*
 * A picture entry that is serializable. A flag marks whether it came from the server or from local
 * storage, and the entry holds a description and two image address strings.
 */
package com.teltavia.qijiang.find.dataclass;

import java.io.Serializable;

public class PictureOarameterDataClass implements Serializable {

    /**
     * 图片来源：false：本地地址；true：网络地址
     */
    public boolean isFromServer;
    /**
     * 描述文字
     */
    public String describe;
    /**
     * 图片地址
     */
    public String imageUrl;
    /**
     * 图片地址
     */
    public String picAddress;
}
