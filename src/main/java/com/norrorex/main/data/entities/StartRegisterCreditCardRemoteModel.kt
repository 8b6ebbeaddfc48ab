/*
 * Holds the four non-null strings that describe a started card registration.
 */
package com.norrorex.main.data.entities

data class StartRegisterCreditCardRemoteModel(
  val registration_id: String,
  val access_key: String,
  val preregistration_data: String,
  val card_registration_url: String
)
