/*
 * Gson-mapped sale record; the JSON keys sale_date and pharmacy_name differ from the property
 * names.
 */
package com.norrorex.main.data.entities

import com.google.gson.annotations.SerializedName

data class ApiMovement(
    @SerializedName("sale_date")
    val date: String,
    @SerializedName("pharmacy_name")
    val pharmacyName: String,
    val amount: Float,
){
    companion object {
        /**
         * The date stays as raw text; this pattern has no time zone or fractional seconds.
         */
        const val DATE_FORMAT: String = "yyyy-MM-dd'T'HH:mm:ss"
    }
}
