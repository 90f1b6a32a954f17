package com.teltavia.qijiang.fragement

/**
 * No-op success callback for the save-comment request.
 */
internal object SaveCommentSuccessNoOp : Function0<Unit> {
    // Intentionally does nothing
    override fun invoke() {}
}
