/*
 * Upload callback: byte progress, then a URL on success or error text.
 */
package com.teltavia.basecomponet.interfacer;

public interface FileUpLoadListener {
    void onProgress(long currentBytes, long totalBytes);

    void onSuccess(String url);

    void onFailure(String errorInfo);
}
