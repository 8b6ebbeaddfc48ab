/*
 * Wraps a list of credit card records in one data field.
 */
package com.norrorex.chat.data.entities

public data class CreditCardData(val data: List<CreditCardRemoteModel>)
