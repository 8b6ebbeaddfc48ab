/*
 * Deferred request: invoking it fetches the credit cards for the captured id through the
 * repository.
 */
package app.chat

class CreditCardsLoader(private val repository: AppointmentRepository2, private val id: String) : () -> Any {
    operator override fun invoke(): Any = repository.repository.getCreditCards(id)
}
