/*
 * Plain holder that pairs a session identifier with a token string.
 */
package com.teltavia.qijiang.disclose.utils;

public class UserMessageDataClass {
    public String sessionId;
    public String token;
}
