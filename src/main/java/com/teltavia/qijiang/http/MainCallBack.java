/*
 * Subclasses implement only onMySuccess. Because the class implements ProgressCallback, the same
 * object also fits requests that report progress; their waiting, start and loading stages are
 * ignored here.
 */
package com.teltavia.qijiang.http;

import org.xutils.common.Callback;

/**
 * The app's xUtils callback for a text answer: a success hands the body to
 * {@link #onMySuccess(String)}, where the caller reads the code (including the "login expired"
 * code, see Configs.WANT_LOGIN_CODE). The other stages do nothing unless overridden; a failure
 * is only logged.
 */
public abstract class MainCallBack implements Callback.ProgressCallback<String> {

    public abstract void onMySuccess(String result);

    @Override
    public void onSuccess(String result) {
        onMySuccess(result);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // The null check keeps an error without an exception from crashing the callback.
        if (ex != null) {
            ex.printStackTrace();
        }
    }

    /**
     * A cancelled request ends silently, with no message and no retry.
     */
    @Override
    public void onCancelled(CancelledException cex) {
    }

    @Override
    public void onFinished() {
    }

    @Override
    public void onWaiting() {
    }

    @Override
    public void onStarted() {
    }

    @Override
    public void onLoading(long total, long current, boolean isDownloading) {
    }
}
