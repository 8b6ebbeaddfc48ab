/*
 * Data class wrapping one transaction_id string, keeping that snake_case property name as written.
 */
package com.norrorex.main.data.entities

data class TransactionRequest(
    val transaction_id: String
)
