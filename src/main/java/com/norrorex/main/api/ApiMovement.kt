/*
 * Maps one movement entry from JSON, renaming the snake_case keys to properties.
 */
package com.norrorex.main.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiMovement(
	@SerialName("sale_date")
	val date: String,
	@SerialName("pharmacy_name")
	val pharmacyName: String,
	val amount: Float
) {
	companion object {
		/**
		 * Pattern for parsing date, which is kept as a raw string with no time zone.
		 */
		const val DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss"
	}
}
