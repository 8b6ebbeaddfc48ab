/*
 * Envelope whose data field holds the customer; toString serializes it back to JSON with Gson, and
 * fromJson returns null on unparsable input.
 */
package com.norrorex.main.data.newcustomer

import com.google.gson.Gson

data class CustomerNewResponse(
    var data: CustomerNew? = null,
) {

    override fun toString(): String {
        return Gson().toJson(this)
    }

    companion object {
        fun fromJson(json: String): CustomerNewResponse? {
            val gson = Gson()
            return try {
                gson.fromJson(json, CustomerNewResponse::class.java)
            } catch (e: Exception) {
                null
            }
        }
    }
}
