package com.teltavia.qijiang.dataclass;

import java.io.Serializable;

/**
 * 发表 评论上传服务器所用的参数
 */
public class ParameterDataClass {

    /**
     * 朋友圈/圈聊用的数据
     */
    public static class SaveContent implements Serializable{
        /** 评论时的参数*/
        public String informationId; // 资讯Id
        public String id; // 当前发布朋友圈内容所用的 Id
        public String content; // 评论内容
        public String contextType; // 内容类型
        /**
         * Compare as strings: "1" video, "2" local image, "3" network image, "4" text.
         */
        public String appResListType; // 相关资源类型：1为视频，2为本地图片，3为网络图片 ，4为文本
        public String appResListFileUrl; // 相关资源地址：内容地址 根据相关资源类型
        /** 视频封面*/
        public String shareVideoCover;
    }
}
