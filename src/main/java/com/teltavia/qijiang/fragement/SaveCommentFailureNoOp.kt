package com.teltavia.qijiang.fragement

/**
 * No-op failure callback for the save-comment request.
 */
internal object SaveCommentFailureNoOp : Function0<Unit> {
    // Intentionally does nothing
    override fun invoke() {}
}
