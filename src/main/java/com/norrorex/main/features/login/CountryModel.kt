package com.norrorex.main.features.login

/** A country the service is offered in: its ISO code (id) and its name in the device's language. */
data class CountryModel(val id: String, val name: String)
