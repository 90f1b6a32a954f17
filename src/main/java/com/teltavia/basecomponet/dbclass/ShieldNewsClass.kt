package com.teltavia.basecomponet.dbclass

/*
屏蔽的新闻类型实体类
 */
class ShieldNewsClass {

    /**
     * 子类型
     */
    var id: String = ""
    /**
     * 父类型
     */
    private var index = 0
}
