package com.norrorex.chat.domain.entities

/** The chat part uses the main app's model. */
typealias Appointment = com.norrorex.main.domain.entities.Appointment
