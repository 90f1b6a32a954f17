package com.teltavia.basecomponet.entity

import java.io.Serializable

/**
 * 多类型布局实体
 */
data class ProviderLayoutEntity(var itemType:Int, var itemLayout:Int):Serializable  {


}
