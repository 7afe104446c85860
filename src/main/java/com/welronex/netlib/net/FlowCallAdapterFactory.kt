package com.welronex.netlib.net

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.awaitResponse
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Lets a Retrofit method return `Flow<X>`. Each collection sends the request once and emits the
 * parsed body; a non-2xx answer throws [HttpException] and an empty body throws
 * [KotlinNullPointerException], for the collector's catch to handle.
 */
class FlowCallAdapterFactory private constructor() : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Flow::class.java) return null
        require(returnType is ParameterizedType) { "Flow return type must be parameterized as Flow<Foo>" }
        return BodyCallAdapter<Any>(getParameterUpperBound(0, returnType))
    }

    private class BodyCallAdapter<R>(private val responseType: Type) : CallAdapter<R, Flow<R>> {
        override fun responseType() = responseType

        override fun adapt(call: Call<R>): Flow<R> = flow {
            // A fresh call per collection, so the same Flow can be collected again.
            val response = call.clone().awaitResponse()
            if (!response.isSuccessful) throw HttpException(response)
            emit(response.body() ?: throw KotlinNullPointerException("Response body of ${call.request().url} was null"))
        }
    }

    companion object {
        @JvmStatic
        fun create() = FlowCallAdapterFactory()
    }
}
