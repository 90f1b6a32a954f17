/*
 * Single-method callback that hands a value of type T onward.
 */
package com.teltavia.basecomponet.interfacer;

//为了一些本地信息向app层传输而存在
public interface CommonInterface<T> {

    void callback(T t);

}
