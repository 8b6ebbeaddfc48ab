/*
 * Fetches one room by its Int id as a Retrofit Call, so 5 requests v1/rooms/5 relative to the base
 * URL.
 */
package com.norrorex.chat.data.network.api

import com.norrorex.chat.data.entities.RoomData
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

internal interface RoomsApi {
    @Headers(value = ["Authorization: true"])
    @GET("v1/rooms/{id}")
    fun getRoom(@Path("id") id: Int): Call<RoomData>
}
