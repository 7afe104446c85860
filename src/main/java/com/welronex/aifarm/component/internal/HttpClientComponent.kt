/*
 * Builds and holds the app's single Retrofit and Gson setup, and hands out API service proxies
 * through createApiService. The Retrofit instance and its OkHttp client are created lazily on the
 * first service request. Every call passes through a header interceptor that reads the current
 * user token and language per request. Error-message lookups on IHttpErrorCodeComponent are
 * forwarded to the injected HttpErrorCodeComponent by Kotlin delegation.
 */
package com.welronex.aifarm.component.internal

import com.welronex.aifarm.base.BaseApp
import com.welronex.aifarm.component.open.UserComponent
import com.welronex.aifarm.component.open.base.IHttpErrorCodeComponent
import com.welronex.aifarm.config.AppConfig
import com.welronex.aifarm.function.store.ConfigStore
import com.welronex.common.base.BaseComponent
import com.welronex.common.utils.gson.NullSafeTypeAdapterFactory
import com.welronex.netlib.net.FlowCallAdapterFactory
import com.blankj.utilcode.util.LogUtils
import com.dylanc.longan.logi
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.annotation.Single
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

// 内部组件
// okhttp网络请求组件
@Single
class HttpClientComponent(
    private val userComponent: UserComponent,
    httpErrorCodeComponent: HttpErrorCodeComponent
) : BaseComponent(),
    IHttpErrorCodeComponent by httpErrorCodeComponent {

    /**
     * Lenient parsing accepts loosely formed JSON, and the null-safe factory is registered ahead
     * of the defaults. This same instance also backs the Retrofit converter below.
     */
    val gson: Gson by lazy {
        GsonBuilder()
            .setLenient() // 设置宽容模式
            .registerTypeAdapterFactory(NullSafeTypeAdapterFactory()) // 注册自定义的 TypeAdapterFactory
            .create()
    }

    // 创建目标ApiService
    fun <T> createApiService(apiServiceCalss: Class<T>): T {
        // Each call returns a new proxy but shares the one lazily built Retrofit and client, so
        // the first call fixes the base URL.
        return retrofit.create(apiServiceCalss)
    }

    /**
     * Because this is lazy, AppConfig.baseApiUrl is read once at first use, so changing it later
     * does not affect already built services.
     */
    private val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(AppConfig.baseApiUrl)
            .client(
                OkHttpClient.Builder()
                    .addInterceptor(addHeaderInterceptor())
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS).run {
                        // Runs once, while the client is being built, so the logged base URL is
                        // the one the client is built with.
                        logi("baseUrl:" + AppConfig.baseApiUrl)
                        build()
                    }
            )
            .addCallAdapterFactory(FlowCallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }

    private var cacheInterceptor = Interceptor { chain ->
        var request = chain.request()
        val cacheControl = request.header("Cache-Control")
        // 执行请求
        var originalResponse = chain.proceed(request)
        // 如果不是504，直接返回响应
        if (originalResponse.code != 504) {
            return@Interceptor originalResponse;
        }
        // 再次执行一次请求
        originalResponse = chain.proceed(request)
        if (!cacheControl.isNullOrEmpty()) {
            originalResponse.newBuilder()
                .header("Cache-Control", cacheControl)
                .removeHeader("Pragma") // 清除Pragma头信息
                .build()
        } else {
            originalResponse.newBuilder()
                .header("Cache-Control", "no-cache")
                .removeHeader("Pragma") // 清除Pragma头信息
                .build()
        }
    }

    /**
     * 网络请求日志拦截器
     */
    private fun addHttpLoggingInterceptor(): HttpLoggingInterceptor {
        val httpInterceptor = HttpLoggingInterceptor { message: String ->
            LogUtils.d(
                "HttpClient",
                message
            )
        }
        httpInterceptor.level = HttpLoggingInterceptor.Level.BODY
        return httpInterceptor
    }

    // 通用header设置
    private fun addHeaderInterceptor(): Interceptor {
        return Interceptor { chain ->
            val original = chain.request()
            // Request customization: add request headers
            val requestBuilder = original.newBuilder()
            // The token is read on every request, so logging in or out takes effect without
            // rebuilding the client; a null token sends no Authorization header at all.
            val token = userComponent.token
            if (token != null) {
                requestBuilder.addHeader("Authorization", token)
            }
            // addHeader appends rather than replaces, so a header the request already carries is
            // sent twice. X-Language carries the short code stored by
            // ConfigComponent.setCurLanguage, such as "ru".
            requestBuilder.addHeader("X-Language", ConfigStore.language)
            requestBuilder.addHeader("X-Sysprefix", "aiFarm")
            requestBuilder.addHeader("X-Version", BaseApp.VERSION_NAME)
            // Re-applies the original method and body so only the headers change.
            requestBuilder.method(
                original.method,
                original.body
            )
            val request = requestBuilder.build()
            chain.proceed(request)
        }
    }

    // 重建请求url（当前未添加查询参数）
    private fun addQueryParameterInterceptor(): Interceptor {
        return Interceptor { chain ->
            val originalRequest = chain.request()
            //创建请求url
            val newUrl: HttpUrl = originalRequest.url
                .newBuilder()
                .build()
            //创建请求.
            val newRequest: Request = originalRequest.newBuilder()
                .url(newUrl)
                .build()
            return@Interceptor chain.proceed(newRequest)
        }
    }

}
