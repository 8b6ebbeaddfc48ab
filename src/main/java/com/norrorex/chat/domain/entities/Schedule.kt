package com.norrorex.chat.domain.entities

/** A professional's working hours, as the main app models them. */
typealias Schedule = com.norrorex.main.data.Schedule
