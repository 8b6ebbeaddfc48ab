/*
 * Like AcceptAppointmentCall, but declines and sends only the appointment id, with no transaction
 * body.
 */
package app.chat

class DeclineAppointmentCall(
    private val apiClient: ApiClient4,
    private val appointmentId: String,
) : () -> Call<ResponseBody> {
    override fun invoke(): Call<ResponseBody> =
        apiClient.api.declineAppointment(appointmentId)
}
