/*
 * Request body carrying only the currency for starting a card registration.
 */
package com.norrorex.chat.data.entities

data class StartRegisterCreditCardRequest(val currency: String)
