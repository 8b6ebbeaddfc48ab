/*
 * Holds three mappers, for appointment type, appointment status and payment provider, as public
 * properties.
 */
package app.chat

class AppointmentPaymentBindingFactory(
    val appointmentTypeMapper: AppointmentTypeMapper,
    val appointmentStatusMapper: AppointmentStatusMapper,
    val paymentProviderMapper: PaymentProviderMapper2
)
