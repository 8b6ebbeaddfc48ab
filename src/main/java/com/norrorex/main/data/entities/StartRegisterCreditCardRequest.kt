/*
 * Data class holding a single currency string, with data-class equality and copy.
 */
package com.norrorex.main.data.entities

data class StartRegisterCreditCardRequest(
    val currency: String
)
