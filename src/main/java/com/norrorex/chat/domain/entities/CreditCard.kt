package com.norrorex.chat.domain.entities

/** The chat part uses the main app's model. */
typealias CreditCard = com.norrorex.main.domain.entities.CreditCard
