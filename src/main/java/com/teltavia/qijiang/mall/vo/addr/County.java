package com.teltavia.qijiang.mall.vo.addr;

/**
 *
 * 基本区县
 */
public class County extends Area {

}
