/*
 * Only onSuccess is abstract; onFailure and onFinish default to doing nothing, so subclasses
 * override just what they need.
 */
package com.teltavia.qijiang.http;

/**
 * Answer of {@link HttpHelper#post} as text: onSuccess with the body, onFailure with the reason,
 * then onFinish in both cases.
 */
public abstract class RequestCallBack {

    public abstract void onSuccess(String response);

    public void onFailure(String error) {
    }

    public void onFinish() {
    }
}
