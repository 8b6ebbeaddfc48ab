/*
 * ePharma card data parsed by Gson; a card_status of processing sets CustomerNew's processing
 * flag.
 */
package com.norrorex.main.data.newcustomer

import com.google.gson.annotations.SerializedName

data class EpharmaBenefit(
    @SerializedName("card_number")
    val cardNumber: String? = null,
    @SerializedName("card_status")
    val cardStatus: String? = null,
    val balance: Float? = null,
)
