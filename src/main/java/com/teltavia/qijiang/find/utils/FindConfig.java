/*
 * Holds shared string constants for publishing: a storage key for the post type, the upload
 * parameter name, and three category codes.
 */
package com.teltavia.qijiang.find.utils;

/**
 * 发布配置类
 */

public class FindConfig {

    //findtype    发表位置 存储
    public static final String KEY_TYPE_STRING = "find_type";
    //上传服务器的时候分类名称
    public static final String NET_UPLOUD_STRING = "categoryCode";
    public static final String FIND_TYPE_DEFAULT = "FIND_SHOOT_PLF";// 动弹
    public static final String FIND_TYPE_YNF = "FIND_YNF_PLF";// 原创市

    public static final String FIND_TYPE_CG = "FIND_CG_PLF";// 创工场

}
