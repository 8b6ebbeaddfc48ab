package com.norrorex.chat.data.network.api

import com.norrorex.chat.data.entities.AuthenticateBody
import com.norrorex.chat.data.entities.AuthenticateResponse
import com.norrorex.chat.data.entities.InstallationBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * The SDK server (ApiClient): sign-in, installation and the endpoint groups declared beside it
 * (professionals, rooms, user, medical history, reports and prescriptions).
 */
internal interface NorrorexSdkApi : ProfessionalsApi, RoomsApi, UserApi, AllergiesApi, DiseasesApi, MedicationsApi, ReportsApi, PrescriptionsApi {

    @POST("v1/authenticate")
    fun authenticate(@Body body: AuthenticateBody): Call<AuthenticateResponse>

    @Headers(value = ["Authorization: true"])
    @POST("v1/deauthenticate")
    fun deauthenticate(): Call<ResponseBody>

    @POST("v1/installations")
    fun installation(@Body body: InstallationBody): Call<Boolean>
}
