/*
 * Callback pair for a Retrofit call: the full Response on success, a text error on failure.
 */
package com.teltavia.basecomponet.http;

import retrofit2.Response;

public abstract class HttpCallBack <T>{

            public abstract void onSuccess(Response<T> result);

            public abstract void onFailed(String ex);


}
