/*
 * Retrofit factory that claims only methods returning LifeCall<T>. For those methods it asks the
 * next factory for the adapter of Call<T> and wraps the Call that adapter produces in a LifeCall.
 */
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
        // Returning null lets Retrofit try the next factory for every other return type.
        if (getRawType(returnType) != LifeCall::class.java) return null
        // A raw LifeCall with no type argument makes this cast throw ClassCastException.
        val responseType = getParameterUpperBound(0, returnType as ParameterizedType)
        // Retrofit's own adapter for Call<T> hands results to the platform's callback thread (the main thread)
        val callType = object : ParameterizedType {
            override fun getRawType(): Type = Call::class.java
            override fun getOwnerType(): Type? = null
            override fun getActualTypeArguments(): Array<Type> = arrayOf(responseType)
        }
        @Suppress("UNCHECKED_CAST")
        val delegate = retrofit.nextCallAdapter(this, callType, annotations) as CallAdapter<Any, Call<Any>>
        return object : CallAdapter<Any, LifeCall<Any>> {
            override fun responseType(): Type = responseType

            override fun adapt(call: Call<Any>): LifeCall<Any> = LifeCall(delegate.adapt(call))
        }
    }

    companion object {
        val instance = LifeCallAdapterFactory()
    }
}
