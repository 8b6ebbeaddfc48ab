/*
 * Retrofit calls that register a push token through a POST body and remove one named in the DELETE
 * path. Both send the header "Authorization: true" exactly as written.
 */
package com.norrorex.chat.data.network.api

import com.norrorex.chat.data.entities.RegisterPushTokenBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Push tokens on the notifications server (ApiClient3).
 */
internal interface NotificationsApi {

    @Headers(value = ["Authorization: true"])
    @POST("push-tokens")
    fun registerPushToken(@Body body: RegisterPushTokenBody): Call<ResponseBody>

    /**
     * Retrofit percent-encodes the token because it is inserted into the URL path.
     */
    @Headers(value = ["Authorization: true"])
    @DELETE("push-tokens/{token}")
    fun unregisterPushToken(@Path("token") token: String): Call<ResponseBody>
}
