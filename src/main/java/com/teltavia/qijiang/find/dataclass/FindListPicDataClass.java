package com.teltavia.qijiang.find.dataclass;

import java.io.Serializable;

/**
 * 多图片数据信息类
 */
public class FindListPicDataClass implements Serializable {
        /**
         * 图片链接
         */
        public String picUrl;
        /**
         * 图片描述
         */
        public String descs;
}
