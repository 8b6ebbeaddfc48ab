/*
 * Declares authorized suspend calls to log out, delete the account and activate a coupon. Each
 * returns Response<Void>, so callers check only the status.
 */
package com.norrorex.main.data.network.api

import com.norrorex.main.data.Coupon
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Headers
import retrofit2.http.POST

interface NorrorexPatientApi {

	@Headers("Authorization: true")
	@POST("v1/logout")
	suspend fun logOut(): Response<Void>

	@Headers("Authorization: true")
	@DELETE("v2/profile")
	suspend fun deleteAccount(): Response<Void>

	@Headers("Authorization: true")
	@POST("v1/coupon-subscription")
	suspend fun activateCoupon(@Body body: Coupon): Response<Void>

}
