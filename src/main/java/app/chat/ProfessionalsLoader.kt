/*
 * Deferred request: invoking it fetches the professionals list through the wrapped repository.
 */
package app.chat

class ProfessionalsLoader(private val repository: AppointmentRepository2) : () -> Any {
    operator override fun invoke(): Any = repository.repository.getProfessionals()
}
