/*
 * Carries one mutable Boolean, isChange, and has no other state or behavior.
 */
package com.teltavia.qijiang.bean

class ChangeTextSizeData(var isChange:Boolean) {

}
