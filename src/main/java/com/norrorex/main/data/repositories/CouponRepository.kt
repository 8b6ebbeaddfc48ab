/*
 * Forwards coupon activation to the coupon API client and returns that suspending call's result.
 */
package com.norrorex.main.data.repositories

import com.norrorex.main.data.Coupon
import com.norrorex.main.net.service.CouponApiClient

class CouponRepository(private val couponApiClient: CouponApiClient) {

    suspend fun activateCoupon(data: Coupon) = couponApiClient.activateCoupon(data)
}
