/*
 * Holds two nullable strings, P and C, readable anywhere but settable only inside this class.
 */
package com.teltavia.basecomponet.dbclass

/**
 * 本地化的数据保持的类
 */
open class NewCertificationClass {
    /**
     * 子类型
     */
    var P: String? = null
        private set

    /**
     * 父类型
     */
    var C: String? = null
        private set
}
