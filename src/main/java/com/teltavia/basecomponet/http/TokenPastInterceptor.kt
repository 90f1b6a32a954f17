/*
 * Looks for one specific code field in successful responses that have a body; when it matches, it
 * shows ForceLoginSingletonDialog and returns a replacement response. The body is peeked, read as
 * UTF-8 and parsed with Gson into CustomResponse. Unsuccessful or bodyless responses, other codes,
 * and any exception while reading or parsing all return the original response.
 */
package com.teltavia.basecomponet.http

import com.google.gson.Gson
import com.teltavia.basecomponet.utils.ForceLoginSingletonDialog
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.nio.charset.Charset
import okhttp3.Interceptor
import okhttp3.Response

/**
 * token失效
 */
class TokenPastInterceptor : Interceptor{
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        val responseBody = response.body()
        return if (response.isSuccessful && responseBody != null) {
            try {
                val charset = Charset.forName("UTF-8")
                // peekBody copies the whole body without consuming it, so callers can still read
                // the original response.
                val buffer1 = response.peekBody(java.lang.Long.MAX_VALUE)
                val reader = InputStreamReader(buffer1.byteStream(),charset)
                val bufferReader = BufferedReader(reader)
                val stringBuilder = StringBuilder()
                // Lines are joined without line breaks, which JSON parsing tolerates.
                var line = bufferReader.readLine()
                do{
                    stringBuilder.append(line)
                    line = bufferReader.readLine()
                }while (line != null)
                val customResponse = Gson().fromJson(stringBuilder.toString(),CustomResponse::class.java)
                if(customResponse.code == -101000134){
                    ForceLoginSingletonDialog.showDialog(1)
                    Response.Builder().message("type_has_past").build()
                }else{
                    response
                }
            }catch (e: Exception){
                e.printStackTrace()
                response
            }
        } else response
    }
}
