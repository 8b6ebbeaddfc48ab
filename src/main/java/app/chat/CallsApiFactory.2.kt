/*
 * Builds the Retrofit service for calls once, at construction, over the supplied OkHttp client,
 * decoding JSON with Moshi through Kotlin reflection plus a custom Date format.
 */
package app.chat

import com.norrorex.ophiuchus.videocall.datasource.network.api.CallsRestApi
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.Date

class CallsApiFactory(okHttpClient: OkHttpClient) {

    val api: CallsRestApi = Retrofit.Builder()
            .baseUrl("https://chat.api.provider.example/api/v1/")
            .client(okHttpClient)
            .addConverterFactory(
                MoshiConverterFactory.create(
                    Moshi.Builder()
                        .add(KotlinJsonAdapterFactory())
                        .add(Date::class.java, DateJsonAdapter().nullSafe())
                        .build()
                )
            )
            .build()
            .create(CallsRestApi::class.java)
}
