/*
 * Mutable data holder pairing a success flag with three nullable string fields.
 */
package com.teltavia.qijiang.dataclass

data class CommentPackEntity(var isSuccess:Boolean
                             ,var point:String?
                             ,var status:String?
                             ,var isCheck:String?)
