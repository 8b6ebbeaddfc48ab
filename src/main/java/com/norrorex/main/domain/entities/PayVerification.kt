/*
 * A Gson-mapped payment check result: whether secure mode is required, plus a nullable redirect
 * URL, read from snake_case JSON keys.
 */
package com.norrorex.main.domain.entities

import com.google.gson.annotations.SerializedName

data class PayVerification(
    @SerializedName("secure_mode_required")
    val secureModeRequired: Boolean,

    @SerializedName("secure_mode_redirect_url")
    val secureModeRedirectUrl: String?,
)
