/*
 * Holds one card's id, number, expiration date and provider, each nullable.
 */
package com.norrorex.main.data.entities

data class CreditCardRemoteModel(
    val id: String?,
    val number: String?,
    val expiration_date: String?,
    val provider: String?
)
