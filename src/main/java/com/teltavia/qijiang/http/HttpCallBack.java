/*
 * Lets HttpHelper find the target type from the subclass's declaration, so callers write no
 * TypeToken.
 */
package com.teltavia.qijiang.http;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Answer of {@link HttpHelper#post} parsed into T, the type argument the caller's subclass gives
 * (e.g. {@code new HttpCallBack<AllBackData>() {...}}); an unreadable body or a failed request
 * ends in onFailure.
 */
public abstract class HttpCallBack<T> {

    public abstract void onSuccess(T result);

    public void onFailure(String error) {
    }

    /**
     * The T of the caller's subclass.
     */
    Type getResultType() {
        Class<?> c = getClass();
        // Walks up to the class that extends HttpCallBack directly; for new
        // HttpCallBack<AllBackData>() {...} that is the anonymous class itself, giving
        // AllBackData.
        while (c != null && c.getSuperclass() != HttpCallBack.class) {
            c = c.getSuperclass();
        }
        if (c != null) {
            Type superType = c.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                return ((ParameterizedType) superType).getActualTypeArguments()[0];
            }
        }
        // A raw subclass has no type argument, so the body is then parsed as String.
        return String.class;
    }
}
