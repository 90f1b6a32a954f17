package com.teltavia.qijiang.dataclass

//电台模型
data class QJRadioDataClass(var id: String="", var name: String,var icon:String="",var url:String="")
{
}
