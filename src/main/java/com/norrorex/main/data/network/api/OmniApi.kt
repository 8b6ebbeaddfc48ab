/*
 * Declares the Retrofit GET for the Omni web view data, returned as an unexecuted Call of
 * OmniCardResponseData.
 */
package com.norrorex.main.data.network.api

import com.norrorex.main.data.entities.OmniCardResponseData
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers

interface OmniApi {
    @GET("omni/v1/webview")
    @Headers("Authorization: true")
    fun getOmniWebViewUrl(
    ): Call<OmniCardResponseData>
}
