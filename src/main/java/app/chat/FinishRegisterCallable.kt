/*
 * Holds a card id and a completion request, so that the call finishing card registration runs only
 * when invoked. It returns the raw service result.
 */
package app.chat

import com.norrorex.chat.data.entities.FinishRegisterCreditCardRequest

internal class FinishRegisterCallable(
    private val client: ApiClient4,
    private val cardId: String,
    private val request: FinishRegisterCreditCardRequest
) : () -> Any? {

    override fun invoke(): Any? {
        return client.service.finishRegister(cardId, request)
    }

}
