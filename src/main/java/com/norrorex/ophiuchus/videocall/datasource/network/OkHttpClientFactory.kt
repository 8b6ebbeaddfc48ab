package com.norrorex.ophiuchus.videocall.datasource.network

import android.content.Context
import app.chat.ClientLazyInit
import okhttp3.OkHttpClient

/** The calls API's HTTP client: language, API key, token and client info headers (app.chat.ClientLazyInit). */
internal class OkHttpClientFactory(private val context: Context) {

    fun createOkHttpClient(): OkHttpClient = ClientLazyInit(context)()
}
