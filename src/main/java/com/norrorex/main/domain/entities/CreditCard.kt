/*
 * Holds a card with nullable id, number, expiry date and brand.
 */
package com.norrorex.main.domain.entities

import java.util.Date

data class CreditCard(
    val id: String?,
    val number: String?,
    val expirationDate: Date?,
    val creditCardType: CreditCardType?,
)
