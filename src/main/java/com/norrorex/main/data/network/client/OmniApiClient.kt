/*
 * Builds the Omni Retrofit service once per instance over the supplied OkHttpClient with Gson
 * conversion, and exposes its call as an Either of Failure or response data.
 */
package com.norrorex.main.data.network.client

import com.norrorex.main.data.entities.OmniCardResponseData
import com.norrorex.main.data.network.api.OmniApi
import com.norrorex.main.domain.Either
import com.norrorex.chat.domain.Failure
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class OmniApiClient(okHttpClient: OkHttpClient) {
    private val service : OmniApi = Retrofit.Builder()
        .baseUrl("https://api.example/")
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create()) // Json serialization
        .build()
        .create(OmniApi::class.java)

    /**
     * The Call is created inside the lambda given to callHandler, so that helper decides when it
     * is made.
     */
    fun getOmniWebViewUrl(): Either<Failure, OmniCardResponseData> =
        callHandler { service.getOmniWebViewUrl() }.nonNull()

}
