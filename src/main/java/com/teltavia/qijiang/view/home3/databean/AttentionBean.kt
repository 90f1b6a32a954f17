/*
 * Carries a single string holding the followed total, initially empty.
 */
package com.teltavia.qijiang.view.home3.databean

class AttentionBean {
    /**
     * 关注总数
     */
    var followedCount: String= ""
}
