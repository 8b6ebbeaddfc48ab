/*
 * Builds a Retrofit CouponApi on the given OkHttpClient with Gson conversion, and exposes a call
 * that reports a successful coupon activation as true and any failure as null.
 */
package com.norrorex.main.net.service

import com.norrorex.main.data.Constants
import com.norrorex.main.data.Coupon
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

private const val TAG = "CouponApi"

class CouponApiClient(okHttpClient: OkHttpClient) {

    private val service = Retrofit.Builder()
        .baseUrl(Constants.NORROREX_API_BASE)
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(CouponApi::class.java)

    suspend fun activateCoupon(data: Coupon): Boolean? {
        return try {
            val response = service.activateCoupon(data)
            // A non-2xx status gives null rather than false, so callers get the same null for HTTP
            // errors and thrown exceptions.
            if (response.isSuccessful) true else null
        } catch (t: Throwable) {
            null
        }
    }
}
