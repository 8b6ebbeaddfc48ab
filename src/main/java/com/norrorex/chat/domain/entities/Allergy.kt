package com.norrorex.chat.domain.entities

/** An allergy of the customer's medical history; severity runs from 1 to 5. */
class Allergy(val id: Long, name: String, var severity: Long, description: String?) {
    var title: String = name
    var details: String? = description
}
