/*
 * Declares the Retrofit endpoint that POSTs a Coupon as the JSON body to v1/coupon-subscription
 * and expects no response body.
 */
package com.norrorex.main.net.service

import com.norrorex.main.data.Coupon
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface CouponApi {

    @Headers("Authorization: true")
    @POST("v1/coupon-subscription")
    suspend fun activateCoupon(@Body body: Coupon): Response<Void>
}
