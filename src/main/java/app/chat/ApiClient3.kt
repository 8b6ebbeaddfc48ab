/*
 * Builds a Retrofit implementation of NotificationsApi for each instance, sending calls through
 * the supplied OkHttp client and converting bodies with Gson.
 */
package app.chat

import com.norrorex.chat.data.network.api.NotificationsApi
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ApiClient3(okHttpClient: OkHttpClient) {
    /**
     * Created eagerly at construction; Retrofit resolves endpoint paths relative to this base URL,
     * which must end in a slash.
     */
    internal val api: NotificationsApi = Retrofit.Builder()
        .baseUrl("https://chat.service.example/notifications/v1/")
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(NotificationsApi::class.java)

}
