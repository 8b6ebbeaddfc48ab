package com.norrorex.chat.domain.entities

/** The chat part uses the main app's model. */
typealias CalendarEventDetail = com.norrorex.main.domain.entities.CalendarEventDetail
