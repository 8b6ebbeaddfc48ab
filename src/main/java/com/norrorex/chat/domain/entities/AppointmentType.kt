package com.norrorex.chat.domain.entities

/** The chat part uses the main app's model. */
typealias AppointmentType = com.norrorex.main.domain.entities.AppointmentType
