package com.teltavia.qijiang.util;

/**
 * 应答数据
 */
public class ResponseData {
}
