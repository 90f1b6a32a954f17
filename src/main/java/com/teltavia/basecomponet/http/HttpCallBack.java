package com.teltavia.basecomponet.http;

import retrofit2.Response;

public interface HttpCallBack <T>{

            void onSuccess(Response<T> result);

            /**
             * Failure gives only a message string, not a response.
             */
            void onFailed(String ex);


}
