/*
 * Fetches the user's profile and unread message count as Retrofit Calls.
 */
package com.norrorex.chat.data.network.api

import com.norrorex.chat.data.entities.GetUnreadMessageCountResponse
import com.norrorex.chat.data.entities.UserDataResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers

internal interface UserApi {

    /**
     * The leading slash makes this path resolve from the host root and drops any path in the base
     * URL, unlike the relative paths.
     */
    @Headers(value = ["Authorization: true"])
    @GET("/v1/profile")
    fun getUser(): Call<UserDataResponse>

    @Headers(value = ["Authorization: true"])
    @GET("v1/unread-messages")
    fun getUnreadMessageCount(): Call<GetUnreadMessageCountResponse>
}
