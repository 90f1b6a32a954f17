package com.teltavia.qijiang.response;

/**
 * The common answer fields (code, message, sessionId), as bean.response.AllBackData.
 */
public class AllBackData extends com.teltavia.qijiang.bean.response.AllBackData {
}
