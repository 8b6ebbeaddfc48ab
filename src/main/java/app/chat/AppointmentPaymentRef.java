/*
 * Holds a final reference to an AppointmentPaymentActivity, set once in the constructor; the class
 * adds no behaviour of its own.
 */
package app.chat;

import com.norrorex.chat.presentation.features.appointment.appointment_payment.AppointmentPaymentActivity;

public final class AppointmentPaymentRef {
    public final AppointmentPaymentActivity appointmentPaymentActivity;

    public AppointmentPaymentRef(AppointmentPaymentActivity activity) {
        this.appointmentPaymentActivity = activity;
    }
}
