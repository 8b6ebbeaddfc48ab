/*
 * Payment action for an appointment, carrying an optional card id plus browser-style client
 * details.
 */
package app.chat

/**
 * Defaulted fields come before required nullable ones like language, so callers that skip defaults
 * must use named arguments.
 */
data class PayAppointment(
    val appointmentId: String,
    val cardId: String?,
    val acceptHeader: String = "application/json,text/javascript,*/*;q=0.01",
    val javaEnabled: Boolean? = true,
    val language: String?,
    val colorDepth: Int? = 1,
    val screenHeight: Int?,
    val screenWidth: Int?,
    val timeZoneOffset: String?,
    val userAgent: String?,
    val javascriptEnabled: Boolean? = true,
) : AppointmentPaymentAction()
