/*
 * Fetches the list of professionals and a single profile by hash. Both are Retrofit Calls that are
 * sent only when executed or enqueued.
 */
package com.norrorex.chat.data.network.api

import com.norrorex.chat.data.entities.ProfessionalList
import com.norrorex.chat.data.entities.ProfessionalProfileData
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

internal interface ProfessionalsApi {

    @Headers(value = ["Authorization: true"])
    @GET("v1/professionals")
    fun getProfessionals(): Call<ProfessionalList>

    /**
     * Retrofit rejects a null hash when it builds the request.
     */
    @Headers(value = ["Authorization: true"])
    @GET("v1/professionals/{hash}")
    fun getProfessionalProfile(@Path("hash") hash: String?): Call<ProfessionalProfileData>
}
