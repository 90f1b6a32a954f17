/*
 * Generic response wrapper holding a code, a status, a session id and a typed payload. Its text
 * message can arrive in either of two fields, and each getter falls back to the other field.
 */
package com.teltavia.basecomponet.http;

import com.blankj.utilcode.util.ObjectUtils;

public class CustomResponse<T> {

    /**
     * Starts at -1 until a value is assigned.
     */
    public int code=-1;

    public int  status;

    private   String message;
    private   String msg;

    public String sessionId;



    public T data;

    public String getMessage() {
        // Copies msg into message when message is empty, so the fallback also holds for later
        // reads.
        if(ObjectUtils.isEmpty(message)){
            message=msg;
        }
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
        this.msg=message;
    }

    public String getMsg() {
        if(ObjectUtils.isEmpty(msg)){
            msg=message;
        }
        return msg;
    }

    public void setMsg(String msg) {
        this.message = msg;
        this.msg=msg;
    }
}
