/*
 * Wraps the credit card registration start details in one data field.
 */
package com.norrorex.main.data.entities

data class StartRegisterCreditCardData(
  val data: StartRegisterCreditCardRemoteModel
)
