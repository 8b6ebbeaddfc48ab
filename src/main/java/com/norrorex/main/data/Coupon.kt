/*
 * Wraps an optional code, private so only equals and toString see it.
 */
package com.norrorex.main.data

data class Coupon(private val code: String? = null)
