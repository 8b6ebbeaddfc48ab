/*
 * Wraps a single appointment lookup as a no-argument function that returns the service result.
 */
package app.chat

internal class AppointmentFetchCallable(
    private val client: ApiClient4,
    private val appointmentId: String
) : () -> Any? {

    override fun invoke(): Any? {
        return client.service.getAppointment(appointmentId)
    }

}
