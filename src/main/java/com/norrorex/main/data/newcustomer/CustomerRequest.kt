/*
 * Customer profile and billing fields for a request body, with snake_case JSON names set through
 * SerializedName annotations.
 */
package com.norrorex.main.data.newcustomer

import com.google.gson.annotations.SerializedName

data class CustomerRequest(
    @SerializedName("first_name")
    val firstName: String? = null,
    @SerializedName("last_name")
    val lastName: String? = null,
    @SerializedName("birth_date")
    val birthDate: String? = null,
    val gender: String? = null,
    val email: String? = null,
    val billing: BillingNew? = null
)
