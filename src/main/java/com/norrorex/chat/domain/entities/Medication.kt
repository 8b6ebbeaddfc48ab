package com.norrorex.chat.domain.entities

/** A medication of the customer's medical history. */
data class Medication(val id: Long, var name: String, var posology: String?, var details: String?)
