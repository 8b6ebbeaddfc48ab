/*
 * Card brands, each paired with a readable name in commonName.
 */
package com.norrorex.main.domain.entities

enum class CreditCardType(
    val commonName: String,
) {
    VISA("Visa"), CB("CB"), MASTERCARD("MasterCard"),
}
