/*
 * Billing details for a customer request; SerializedName maps the snake_case JSON keys that Gson
 * reads and writes to these fields.
 */
package com.norrorex.main.data.newcustomer

import com.google.gson.annotations.SerializedName

data class BillingNew(
    var name: String? = null,
    @SerializedName("tax_id")
    var taxId: String? = null,
    var address: String? = null,
    @SerializedName("country_code")
    var countryCode: String? = null,
    var region: String? = null,
    @SerializedName("postal_code")
    var postalCode: String? = null
)
