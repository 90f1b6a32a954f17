/*
 * Column data parsed from server responses, in which every field has a default, so a missing key
 * leaves empty text or zero.
 */
package com.teltavia.basecomponet.entity

/**
 * 栏目信息：fragmentgenerator 按 templetCode 生成栏目页面，子栏目按 code 查询
 */
class ColumnsInfo : BaseEntity() {
    var id: String = ""

    var code: String = ""

    var name: String = ""

    /**
     * 栏目模板编码，见 FragmentTemplateCode
     */
    var templetCode: String = ""

    /**
     * 0 表示列表显示浏览量
     */
    var viewCountType: Int = 0
}
