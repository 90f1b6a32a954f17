/*
 * Function object that wraps onComplete so it can be passed wherever a (List<String>) -> Unit is
 * expected.
 */
package com.teltavia.basecomponet.utils

internal class UploadedUrlsForwarder(
    private val onComplete: (List<String>) -> Unit,
) : (List<String>) -> Unit {
    /**
     * Passes the uploaded URL list through unchanged.
     */
    override fun invoke(urlList: List<String>) {
        onComplete(urlList)
    }
}
