/*
 * Mutable customer profile that Gson maps to snake_case keys such as first_name and phone_prefix.
 * Gender, email and billing use their property names as keys, and every field defaults to null.
 */
package com.norrorex.main.data.newcustomer

import com.google.gson.annotations.SerializedName

data class ProfileNew(
    @SerializedName("first_name")
    var firstName: String? = null,
    @SerializedName("last_name")
    var lastName: String? = null,
    @SerializedName("birth_date")
    var birthDate: String? = null,
    var gender: String? = null,
    var email: String? = null,
    @SerializedName("phone_prefix")
    var phonePrefix: String? = null,
    @SerializedName("phone")
    var phone: String? = null,
    var billing: BillingNew? = null
)
