/*
 * Top-level JSON body whose data array holds the movement entries.
 */
package com.norrorex.main.api

import kotlinx.serialization.Serializable

@Serializable
data class ApiMovementsResponse(
	val data: List<ApiMovement>
)
