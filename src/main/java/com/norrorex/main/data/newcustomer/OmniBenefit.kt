/*
 * Holds a benefit known only by a nullable id.
 */
package com.norrorex.main.data.newcustomer

data class OmniBenefit(
    val id: String?
)
