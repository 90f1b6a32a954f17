package com.teltavia.qijiang.dataclass;

import java.io.Serializable;

/**
 *  用于图片的传值
 */
public class PictureOarameterDataClass implements Serializable {
    /**  图片的本地地址  在服务器传值*/ // 当用户在缓存中未选择图片时，传入的是服务器地址并且 isFromServer 为 true
    public String picAddress;
    /**  是否是用服务器的网络资源*/
    public boolean isFromServer;

    /** 服务器地址*/
    public String imageUrl;
}
