/*
 * Runs a Retrofit interface that returns Flow through FlowCallAdapterFactory and Gson, with an
 * OkHttp interceptor answering instead of a network, and checks what collecting the flow emits or
 * throws. An HTTP 200 body is decoded into BaseRes whatever its code field holds, so a state such
 * as an expired login arrives as data. A non-2xx status or an unreadable body comes out as an
 * exception during collection, and ExceptionHandle turns that into a code.
 */
package com.welronex.netlib.net

import com.welronex.common.bean.BaseRes
import com.welronex.netlib.net.exception.ExceptionHandle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET

class FlowCallAdapterFactoryTest {

    interface Api {
        @GET("api/list")
        fun list(): Flow<BaseRes<List<String>>>
    }

    /** The server answers every request with this status and body. */
    private fun api(status: Int, body: String): Api {
        // The interceptor never calls chain.proceed, so no connection is opened and the base URL
        // only has to be well formed.
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                .code(status).message("status $status")
                .body(body.toResponseBody("application/json".toMediaType())).build()
        }.build()
        return Retrofit.Builder().baseUrl("http://127.0.0.1/").client(client)
            .addCallAdapterFactory(FlowCallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build().create(Api::class.java)
    }

    @Test
    fun serverAnswerIsEmittedAsBaseRes() = runBlocking {
        val ok = api(200, """{"code":200,"data":["a","b"],"msg":"ok"}""").list().single()
        assertTrue(ok.isSuc)
        assertEquals(listOf("a", "b"), ok.data)

        // Code 401 inside an HTTP 200 is emitted rather than thrown, and isLoginExpired reads it
        // from the decoded body.
        val expired = api(200, """{"code":401,"message":"token expired"}""").list().single()
        assertTrue(expired.isLoginExpired)
        assertEquals("token expired", expired.message)
    }

    @Test
    fun httpErrorIsThrownAndHandledToItsStatus() = runBlocking {
        // single() collects the flow, so the 502 shows up here as an exception, which runCatching
        // keeps.
        val error = runCatching { api(502, "bad gateway").list().single() }.exceptionOrNull()
        val handled = ExceptionHandle().handle(error as Exception)
        assertEquals(502, handled.code)
    }

    @Test
    fun unparsableAnswerIsAParseError() = runBlocking {
        // A 200 whose body is not JSON also fails during collection, and it maps to PARSE_ERROR
        // rather than to the HTTP status.
        val error = runCatching { api(200, "<html>").list().single() }.exceptionOrNull()
        assertEquals(ExceptionHandle.PARSE_ERROR, ExceptionHandle().handle(error as Exception).code)
    }
}
