/*
 * Holds a single non-null registration_data string, with no other fields.
 */
package com.norrorex.main.data.entities

data class FinishRegisterCreditCardRequest(
    val registration_data: String
)
