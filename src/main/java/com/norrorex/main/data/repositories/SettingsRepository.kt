/*
 * Wraps the patient API's log-out, account-deletion and coupon-activation calls so that each
 * returns a plain Boolean: true only when the call completes and its response reports success.
 */
package com.norrorex.main.data.repositories

import com.norrorex.main.data.Coupon
import com.norrorex.main.data.network.api.NorrorexPatientApi

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SettingsRepository @Inject constructor(private val norrorexPatientApi: NorrorexPatientApi) {

    /**
     * runCatching turns any thrown exception into false, so a failed request and an unreachable
     * server look the same to callers.
     */
    suspend fun logOut(): Boolean {
        return runCatching { norrorexPatientApi.logOut().isSuccessful }.getOrDefault(false)
    }

    suspend fun deleteAccount(): Boolean {
        return runCatching { norrorexPatientApi.deleteAccount().isSuccessful }.getOrDefault(false)
    }

    suspend fun activateCoupon(data: Coupon): Boolean {
        return runCatching { norrorexPatientApi.activateCoupon(data).isSuccessful }.getOrDefault(false)
    }

}
