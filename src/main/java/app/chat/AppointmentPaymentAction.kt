package app.chat

/** What the appointment screens ask of their view models: load, accept, pay, decline, add to the calendar. */
sealed class AppointmentPaymentAction
