package com.teltavia.qijiang.view.home3.databean

/**
 * columnsType defaults to 2; the other fields default to 0 or "".
 */
class GovernmentAffairsVBean {
    /**
     * 是否关注
     */
    var followStatus: Int = 0
    /**
     * 自增Id
     */
    var id: String= ""
    /**
     * 应用ID
     */
    var appId: String = ""
    /**
     *  名称
     */
    var name: String = ""
    /**
     * 图片URL
     */
    var imageUrl: String = ""
    /**
     * 栏目类型 0 预置栏目 1 搜索栏目 2 自建栏目
     */
    var columnsType: Int = 2
    /**
     * 栏目URL
     */
    var columnsUrl: String= ""
    /**
     * 模版类型
     */
    var templetCode: String= ""
}
