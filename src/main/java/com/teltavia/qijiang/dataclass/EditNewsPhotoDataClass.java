/*
 * A Serializable holder for one server-side image URL, previewUrl.
 */
package com.teltavia.qijiang.dataclass;

import java.io.Serializable;

public class EditNewsPhotoDataClass implements Serializable {

    /**
     * 图片在服务器的地址
     */
    public String previewUrl;
}
