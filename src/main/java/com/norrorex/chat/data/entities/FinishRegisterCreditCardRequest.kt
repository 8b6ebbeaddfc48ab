/*
 * Carries one registration_data string for finishing credit card registration.
 */
package com.norrorex.chat.data.entities

public data class FinishRegisterCreditCardRequest(
    val registration_data: String
)
