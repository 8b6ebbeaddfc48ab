/*
 * Wraps the non-null result of starting a credit card registration.
 */
package com.norrorex.chat.data.entities

data class StartRegisterCreditCardData(val data: StartRegisterCreditCardRemoteModel)
