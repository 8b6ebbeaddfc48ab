/*
 * Holds four non-null strings that together describe a started credit card registration.
 */
package com.norrorex.chat.data.entities

data class StartRegisterCreditCardRemoteModel(
    val registration_id: String,
    val access_key: String,
    val preregistration_data: String,
    val card_registration_url: String,
)
