package app.chat

import com.norrorex.chat.presentation.features.appointment.appointment_payment.AppointmentPaymentActivity

/** The payment screen whose paid view's buttons go back or add the appointment to the calendar. */
class PaymentLoadingListener(val activity: AppointmentPaymentActivity)
