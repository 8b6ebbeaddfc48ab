/*
 * Request body carrying a single transaction id as a string.
 */
package com.norrorex.chat.data.entities

data class TransactionRequest(val transaction_id: String)
