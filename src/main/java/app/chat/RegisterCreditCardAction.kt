/*
 * Registers a card through three chained calls on creditCardRepository.api, each run by
 * CallExecutor. The first is a start request carrying the currency and a bearer token. The second
 * posts the card data to the returned registration URL with its access key and preregistration
 * data. The third is a finish call that sends that post's response text under the returned
 * registration id. The chained result is folded into FailurePoster or ResultPoster.
 */
package app.chat

import com.norrorex.chat.data.entities.FinishRegisterCreditCardRequest
import com.norrorex.chat.data.entities.StartRegisterCreditCardRequest

class RegisterCreditCardAction(
    private val viewModel: AddCreditCardViewModel
) {
    /**
     * The token is sent only with the start request; the card-data and finish calls receive none.
     */
    suspend operator fun invoke(
        currency: String,
        cardNumber: String,
        expirationDate: String,
        cvc: String,
        token: String
    ) =
        with(viewModel) {
            // run makes the api the receiver, so this inside the chain is the api handed to each
            // call.
            creditCardRepository.api.run {
                // responseBody.string() reads the whole body into memory and consumes it, so the
                // body can be read only once.
                CallExecutor
                    .execute(StartRegisterLambda(this, StartRegisterCreditCardRequest(currency), "Bearer $token"))
                    .flatMapIfRight { startRegisterCreditCardData ->
                        CallExecutor.execute(
                            WebRegisterLambda(
                                this,
                                startRegisterCreditCardData.data.card_registration_url,
                                startRegisterCreditCardData.data.access_key,
                                startRegisterCreditCardData.data.preregistration_data,
                                cardNumber,
                                expirationDate,
                                cvc
                            )
                        ).flatMapIfRight { responseBody ->
                            CallExecutor.execute(
                                RegisterCreditCardCallable(
                                    this,
                                    startRegisterCreditCardData.data.registration_id,
                                    FinishRegisterCreditCardRequest(responseBody.string())
                                )
                            )
                        }
                    }.fold(
                        FailurePoster(viewModel),
                        ResultPoster(viewModel)
                    )
            }
        }
}
