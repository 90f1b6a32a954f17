/*
 * Reacts to debugging of the running app. A debug build shows a toast and exits at once. Other
 * builds start a background thread that checks every 300 ms for an attached Java debugger or a
 * tracer on the process, and exits the app when either is found. isUnderTraced reads the kernel
 * status file of the current process and reports whether its TracerPid value is non-zero.
 */
package com.teltavia.baesfortop.utils

import android.os.Debug

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils

import java.io.BufferedReader
import java.io.File
import java.io.FileReader

object SafeScanUtils  {

    var NEW_CERTIFICATION = 0
    var NEW_USER_ZONE_CENTER = 0

    // debug 包直接退出；否则启动后台线程轮询是否有调试器连接或进程被跟踪
    fun checkDebuggableInNotDebugModel() {
        if (AppUtils.isAppDebug()) {
            ToastUtils.showLong("已被动态调试,app即将退出");
            // The one-second pause lets the toast appear before the app exits, and it blocks the
            // calling thread meanwhile.
            Thread.sleep(1000)
            LogUtils.i("已被动态调试,app即将退出")
            AppUtils.exitApp()
        } else {
            // isTrue is captured by the runnable and cleared when a check fires, which ends the
            // loop once exit is requested.
            var isTrue: Boolean = true
            val checkDebuggable = object : Runnable {
                override fun run() {
                    while (isTrue) {
                        try {
                            Thread.sleep(300)
                            if (Debug.isDebuggerConnected()) {
                                isTrue = false
                                ToastUtils.showLong("已被动态调试,app即将退出")
                                Thread.sleep(1000)
                                LogUtils.i("已被动态调试,app即将退出")
                                AppUtils.exitApp()
                            }
                            if (isUnderTraced()) {
                                isTrue = false
                                ToastUtils.showLong("已被动态调试,app即将退出")
                                Thread.sleep(1000)
                                LogUtils.i("已被动态调试,app即将退出")
                                AppUtils.exitApp()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }
                }
            }
            // The thread is not marked as a daemon and keeps polling until one of the checks
            // fires.
            Thread(checkDebuggable, "SafeGuardThread").start()
        }
    }


    // 读取 /proc/<pid>/status 中的 TracerPid，非0表示进程正被跟踪
    internal fun isUnderTraced(): Boolean {
        // The path is built from this process's own pid, so pid 1234 gives "/proc/1234/status".
        val statusFile = "/proc/" + android.os.Process.myPid() + "/status"
        val reader: BufferedReader
        var line: String?
        try {
            reader = BufferedReader(FileReader(File(statusFile)))
            while (true) {
                line = reader.readLine()
                if (line == null) {
                    break
                }
                if (line.contains("TracerPid")) {
                    // A line such as "TracerPid:\t0" splits into exactly two parts. Lines with any
                    // other number of colon-separated parts are skipped.
                    val split = line.split(":").toTypedArray()
                    if (split.size != 2) {
                        continue
                    }
                    val chars = split[1]

                    // 去除首尾空白字符
                    var firstIndex = 0
                    var lastIndex = chars.length - 1
                    var startFound = false
                    // Trims characters whose code is at most a space from both ends. It advances
                    // firstIndex past the leading ones first, then steps lastIndex back over the
                    // trailing ones, so "\t 57 " becomes "57".
                    while (firstIndex <= lastIndex) {
                        val spaceChar = chars[if (!startFound) firstIndex else lastIndex] <= ' '
                        if (!startFound) {
                            if (!spaceChar) {
                                startFound = true
                            } else {
                                firstIndex++
                            }
                        } else {
                            if (!spaceChar) {
                                break
                            }
                            lastIndex--
                        }
                    }
                    val result = chars.subSequence(firstIndex, lastIndex + 1).toString()
                    // A non-numeric value throws, and the catch turns that into false. Any
                    // non-zero value returns true at once.
                    if (Integer.parseInt(result) != 0) {
                        return true
                    }
                }
            }
            reader.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Reached when no TracerPid line is found, when its value is 0, or when reading or parsing
        // fails.
        return false
    }
}
