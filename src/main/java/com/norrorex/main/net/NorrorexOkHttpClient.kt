/*
 * Builds the app's OkHttp client. It has a disk cache in the app cache directory, fixed timeouts,
 * and interceptors that add JSON, bearer-token and locale headers, a logger and a user-agent
 * interceptor.
 */
package com.norrorex.main.net

import android.content.Context
import com.norrorex.main.R
import com.norrorex.main.data.Constants
import com.norrorex.main.data.Repository
import com.norrorex.main.net.interceptors.UserAgentInterceptor
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

class NorrorexOkHttpClient(private val context: Context) {
    fun create(): OkHttpClient {
        val client = OkHttpClient.Builder()
            .cache(Cache(File(context.cacheDir, "okhttp"), Constants.MAX_CACHE_SIZE_IN_BYTES))
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .addInterceptor { chain ->
                val request = chain.request().newBuilder()
                    .addHeader("Content-Type", "application/json")
                    .addHeader("Authorization", "Bearer ${Repository.getInstance().authToken}")
                    .addHeader("Accept-Language", context.getString(R.string.locale))
                    .build()
                chain.proceed(request)
            }
        val logging = HttpLoggingInterceptor()
        // Level NONE keeps the logger in the chain but logs nothing.
        logging.level = HttpLoggingInterceptor.Level.NONE
        // Interceptors run in the order added: headers first, then logging, then user agent.
        return client.addInterceptor(logging)
            .addInterceptor(UserAgentInterceptor()).build()
    }
}
