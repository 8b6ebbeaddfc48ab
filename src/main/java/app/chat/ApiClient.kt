/*
 * Builds a Retrofit implementation of NorrorexSdkApi on the given OkHttp client, with Gson
 * decoding the bodies.
 */
package app.chat

import com.norrorex.chat.data.network.api.NorrorexSdkApi

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ApiClient(okHttpClient: OkHttpClient) {
    /**
     * Built once at construction, and every request resolves against this fixed base URL, which
     * Retrofit requires to end with a slash.
     */
    internal val api: NorrorexSdkApi = Retrofit.Builder().baseUrl("https://sdk.chat-vendor.example/")
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(NorrorexSdkApi::class.java)
}
