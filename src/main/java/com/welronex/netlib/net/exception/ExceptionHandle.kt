/*
 * Maps any request exception to an ApiException, keeping the original as its cause.
 */
package com.welronex.netlib.net.exception

import com.google.gson.JsonParseException
import com.google.gson.stream.MalformedJsonException
import org.json.JSONException
import retrofit2.HttpException
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.ParseException
import javax.net.ssl.SSLException

/**
 * 请求异常转换：HTTP 错误保留其状态码，本地错误用负数码，与服务端业务码分开。
 */
class ExceptionHandle {

    /**
     * Order matters: MalformedJsonException, SocketTimeoutException, SSLException and
     * UnknownHostException are all IOExceptions, so they must come before the IOException branch;
     * e.g. a timeout gives -4, a 404 gives code 404 with the HTTP message, and an ApiException
     * passes through unchanged.
     */
    fun handle(e: Exception): ApiException = when (e) {
        is ApiException -> e
        is HttpException -> ApiException(e.code(), e.message(), e)
        is JsonParseException, is MalformedJsonException, is JSONException, is ParseException -> ApiException(PARSE_ERROR, e.message, e)
        is SocketTimeoutException -> ApiException(TIMEOUT_ERROR, e.message, e)
        is SSLException -> ApiException(SSL_ERROR, e.message, e)
        is UnknownHostException, is IOException -> ApiException(NETWORK_ERROR, e.message, e)
        else -> ApiException(UNKNOWN, e.message, e)
    }

    companion object {
        const val UNKNOWN = -1
        const val PARSE_ERROR = -2
        const val NETWORK_ERROR = -3
        const val TIMEOUT_ERROR = -4
        const val SSL_ERROR = -5
    }
}
