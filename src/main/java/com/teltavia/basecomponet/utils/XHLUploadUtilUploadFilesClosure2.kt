package com.teltavia.basecomponet.utils

internal class XHLUploadUtilUploadFilesClosure2(
    private val onComplete: (List<String>) -> Unit,
) : (List<String>) -> Unit {
    /**
     * Passes the uploaded URL list through unchanged.
     */
    override fun invoke(urlList: List<String>) {
        onComplete(urlList)
    }
}
