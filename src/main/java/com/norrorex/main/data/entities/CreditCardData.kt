/*
 * Wrapper whose data field holds a list of credit card models.
 */
package com.norrorex.main.data.entities

data class CreditCardData(
    val data: List<CreditCardRemoteModel>
)
