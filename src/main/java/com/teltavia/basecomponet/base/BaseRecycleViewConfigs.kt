/*
 * Process-wide registry mapping a String key or a Class to empty-state text and an empty-state
 * drawable. A Class is stored under its name, so addEmptyViewRes(r, Foo::class.java) and
 * getEmptyViewResByPath(Foo::class.java.name) reach the same entry. Keys of any other type are
 * ignored when adding.
 */
package com.teltavia.basecomponet.base

import com.teltavia.basecomponet.R

object BaseRecycleViewConfigs {

    private val emptyViewResMap = mutableMapOf<Any,Int>()
    private val emptyTvDesStrMap = mutableMapOf<Any,String>()

    /**
     * 添加空显示描述文字
     * **/
    fun addEmptyTvDesStr(des:String,path:Any){
        when(path) {
            is String ->{
                emptyTvDesStrMap[path] = des
            }
            is Class<*> ->{
                emptyTvDesStrMap[path.name] =  des
            }
        }
    }

    /**
     * Unknown keys and unsupported key types give "" rather than null.
     */
    fun getEmptyTvDesStr(path:Any):String {
        return when (path) {
            is String -> {

                emptyTvDesStrMap[path]

            }
            is Class<*> -> {
                emptyTvDesStrMap[path.name]
            }
            else -> null
        } ?: ""
    }


    /**
     * 添加空样式
     * **/
    fun addEmptyViewRes(res:Int,path:Any){
        when(path) {
            is String ->{
                emptyViewResMap[path] = res
            }
            is Class<*> ->{
                emptyViewResMap[path.name] =  res
            }
        }
    }

    /**
     * Any lookup that misses falls back to R.drawable.empty_img, so callers always get a usable
     * resource.
     */
    fun getEmptyViewResByPath(path:Any):Int {
        return when (path) {
            is String -> {
                emptyViewResMap[path] ?: R.drawable.empty_img
            }
            is Class<*> -> {
                emptyViewResMap[path.name] ?: R.drawable.empty_img
            }
            else -> R.drawable.empty_img
        }
    }


}
