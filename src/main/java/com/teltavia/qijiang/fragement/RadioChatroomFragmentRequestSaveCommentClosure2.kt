package com.teltavia.qijiang.fragement

/**
 * Second no-op callback for the save-comment request.
 */
internal object RadioChatroomFragmentRequestSaveCommentClosure2 : Function0<Unit> {
    // Intentionally does nothing
    override fun invoke() {}
}
