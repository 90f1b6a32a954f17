package com.teltavia.basecomponet.http

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

/**
 * 让 Retrofit 接口方法可以返回 LifeCall<T>
 */
class LifeCallAdapterFactory private constructor() : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != LifeCall::class.java) return null
        val responseType = getParameterUpperBound(0, returnType as ParameterizedType)
        return object : CallAdapter<Any, LifeCall<Any>> {
            override fun responseType(): Type = responseType

            override fun adapt(call: Call<Any>): LifeCall<Any> = LifeCall(call)
        }
    }

    companion object {
        val instance = LifeCallAdapterFactory()
    }
}
