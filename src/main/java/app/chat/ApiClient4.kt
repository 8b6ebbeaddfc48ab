/*
 * Builds the Retrofit implementation of the doctors API once, at construction, over the supplied
 * OkHttp client, decoding JSON bodies with Gson.
 */
package app.chat

import com.norrorex.chat.data.network.api.NorrorexDoctorsApi
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ApiClient4(okHttpClient: OkHttpClient) {

    internal val api: NorrorexDoctorsApi = Retrofit.Builder()
        .baseUrl("https://chat.provider.example/api/")
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(NorrorexDoctorsApi::class.java)
}
