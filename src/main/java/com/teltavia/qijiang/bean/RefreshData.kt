/*
 * Carries one mutable Boolean, isRefresh, and has no other state or behavior.
 */
package com.teltavia.qijiang.bean

class RefreshData(var isRefresh:Boolean) {

}
