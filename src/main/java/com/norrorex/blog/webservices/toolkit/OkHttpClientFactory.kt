package com.norrorex.blog.webservices.toolkit

import okhttp3.Interceptor
import okhttp3.OkHttpClient

object OkHttpClientFactory {
    /**
     * A client that runs the given interceptors, in order, on every call.
     */
    fun createOkHttpClient(interceptors: List<Interceptor>): OkHttpClient =
        OkHttpClient.Builder()
            .apply { interceptors.forEach { addInterceptor(it) } }
            .build()
}
