/*
 * Describes one credit card, where any field can be null.
 */
package com.norrorex.chat.data.entities

public data class CreditCardRemoteModel(
    val id: String?,
    val number: String?,
    val expiration_date: String?,
    val provider: String?
)
