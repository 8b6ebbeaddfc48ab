/*
 * Wraps a list of ApiMovement values in one non-null data property.
 */
package com.norrorex.main.data.entities

data class EpharmaMovementsResponse(
    val data: List<ApiMovement>
)
