package com.norrorex.main.data.network.client

import com.norrorex.main.data.Constants
import com.norrorex.main.data.network.api.LogInApi
import com.norrorex.main.domain.Either
import com.norrorex.chat.domain.Failure
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Unlike the appointment and card clients, this one targets Constants.NORROREX_API_BASE, not
 * BaseUrl.doctors; calls still block through callHandler.
 */
class LogInApiClient(okHttpClient: OkHttpClient) {
    private val service: LogInApi = Retrofit.Builder()
        .baseUrl(Constants.NORROREX_API_BASE)
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(LogInApi::class.java)

    fun getAvailableCountries(): Either<Failure, List<String>?> {
        return callHandler { service.getAvailableCountries() }
    }

}
