/*
 * Deferred request: invoking it fetches appointments through the wrapped repository and returns
 * them untyped.
 */
package app.chat

class AppointmentsLoader(private val repository: AppointmentRepository2) : () -> Any {
    operator override fun invoke(): Any = repository.repository.getAppointments()
}
