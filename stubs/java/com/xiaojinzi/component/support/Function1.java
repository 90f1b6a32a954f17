// Stands in for the Component router library's one-argument function type.
package com.xiaojinzi.component.support;

public interface Function1<T, R> {

    R apply(T t);
}
