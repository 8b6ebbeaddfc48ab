/*
 * A Retrofit interface for three suspending POSTs on calls/{uuid}: pick up, reject with a body
 * saying whether audio and video are allowed, and hang up. Each returns Response<Unit>, so callers
 * read only the status.
 */
package com.norrorex.ophiuchus.videocall.datasource.network.api

import com.norrorex.ophiuchus.videocall.datasource.Permission
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

/** The calls API (base https://chat.api.provider.example/api/v1/), as the logged-in user. */
interface CallsRestApi {

    /**
     * Retrofit refuses a null path value, so a null callId throws before any request is sent.
     */
    @Headers("AuthRequired: true")
    @POST("calls/{uuid}/pick-up")
    suspend fun pickUpCall(@Path("uuid") callId: String?): Response<Unit>

    @Headers("AuthRequired: true")
    @POST("calls/{uuid}/reject")
    suspend fun rejectCall(@Path("uuid") callId: String?, @Body permission: Permission): Response<Unit>

    @Headers("AuthRequired: true")
    @POST("calls/{uuid}/hang-up")
    suspend fun hangUpCall(@Path("uuid") callId: String?): Response<Unit>
}
