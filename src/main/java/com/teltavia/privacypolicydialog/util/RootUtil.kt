/*
 * Checks for root access in two independent ways. One looks for an su file in a fixed list of
 * system directories; the other runs which su and counts any output as found. executeCommand
 * starts the process and collects its standard output line by line, returning null only when the
 * process cannot be started.
 */
package com.teltavia.privacypolicydialog.util

import com.blankj.utilcode.util.LogUtils

import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.InputStreamReader
import java.io.OutputStreamWriter

class RootUtil {
    companion object {

        /**
         * 检测常见的su存在的目录
         *
         */
        fun checkRootPathSU(): Boolean {
            val paths = arrayOf(
                "/system/bin/",
                "/system/xbin/",
                "/system/sbin/",
                "/sbin/",
                "/vendor/bin/"
            )
            // File.exists can throw, for example a SecurityException; any exception is logged and
            // reported as not rooted.
            return try {
                for (i in paths.indices) {
                    // Each directory already ends in a slash, so "/system/xbin/" becomes
                    // "/system/xbin/su"; the first path that exists returns true at once.
                    val path = "${paths[i]}su"
                    val suFile = File(path)
                    if (suFile.exists()) {
                        return true
                    }
                }
                false
            } catch (e: Exception) {
                LogUtils.e(e.message)
                false
            }
        }


        /**
         * 检测命令
         * shell中 "which su"的执行
         */
        fun checkRootWhichSU(): Boolean {
            val cmd = arrayOf("/system/xbin/which", "su")
            // A null result means the process could not be started; an empty output list means
            // su was not found.
            return !executeCommand(cmd).isNullOrEmpty()
        }

        /**
         * 执行shell命令，读取shell返回值
         *
         */
        private fun executeCommand(shellCmd: Array<String>): List<String>? {
            val process: Process
            val errorMsg: MutableList<String> = mutableListOf()
            try {
                process = Runtime.getRuntime().exec(shellCmd)
            } catch (e: Exception) {
                LogUtils.e(e.message)
                return null
            }
            BufferedWriter(OutputStreamWriter(process.outputStream))
            val bufferedReader =
                BufferedReader(InputStreamReader(process.inputStream))
            try {
                while (true) {
                    // readLine returns null at the end of the stream, which ends the loop; if a
                    // read fails, the lines gathered so far are still returned.
                    val errorResultLine: String = bufferedReader.readLine() ?: break
                    errorMsg.add(errorResultLine)
                }
            } catch (e: Exception) {
                LogUtils.e(e.message)
            }
            return errorMsg
        }
    }
}
