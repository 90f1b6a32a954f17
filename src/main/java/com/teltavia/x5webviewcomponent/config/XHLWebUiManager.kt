/*
 * Keeps a process-wide stack of web UI hosts. The most recently added host is the current one, and
 * there is none when the stack is empty.
 */
package com.teltavia.x5webviewcomponent.config

import com.teltavia.x5webviewcomponent.interfacer.IWebUiHost
import java.util.Stack

object XHLWebUiManager {

    private val mHostStack = Stack<IWebUiHost>()

    /**
     * 添加Ui host。
     */
    fun addUiHost(host: IWebUiHost) {
        mHostStack.add(host)
    }

    /**
     * 移除ui host
     */
    fun removeUiHost() {
        // Pops the newest host whichever caller asks, and does nothing on an empty stack.
        if (mHostStack.isNotEmpty()) {
            mHostStack.pop()
        }
    }

    fun getUiHost(): IWebUiHost? {
        return if (mHostStack.isEmpty()) null else mHostStack.peek()
    }

}
