/*
 * Reads and registers payment cards through the card API client. register makes three calls in
 * order. First it starts a registration with the currency and a bearer token. Next it posts the
 * card fields to the URL from the start response. Last it finishes with the registration id and
 * the body text of the second call. Each step needs the previous step's output, so the first
 * failure is returned and the later steps are skipped.
 */
package com.norrorex.main.data.repositories

import com.norrorex.main.data.entities.FinishRegisterCreditCardRequest
import com.norrorex.main.data.entities.StartRegisterCreditCardRequest
import com.norrorex.main.data.mappers.CreditCardMapper
import com.norrorex.main.data.network.client.CreditCardApiClient
import com.norrorex.main.data.network.client.nonNull
import com.norrorex.main.domain.Either
import com.norrorex.chat.domain.Failure
import com.norrorex.main.domain.entities.CreditCard
import com.norrorex.main.domain.map
import java.io.IOException

class CreditCardRepositoryImp(
    private val creditCardApiClient: CreditCardApiClient,
    private val mapper: CreditCardMapper
) : CreditCardRepository {

    /**
     * Only the first card is mapped: with cards [X, Y], X is transformed, and an empty list gives
     * a null card.
     */
    override fun getCreditCard(currency: String): Either<Failure, CreditCard?> {
        return creditCardApiClient.getCreditCards(currency = currency).nonNull().map { dataResponse ->
            dataResponse.data.firstOrNull()?.let { data -> mapper.transform(data) }
        }
    }

    @Throws(IOException::class)
    override fun register(
        currency: String,
        cardNumber: String,
        expirationDate: String,
        cvc: String,
        token: String
    ): Either<Failure, Unit> {
        val requestBody = StartRegisterCreditCardRequest(currency)

        val registerId: String
        val accessKey: String
        val preregisterData: String
        val cardRegistrationUrl: String

        // The token goes out as "Bearer <token>" on this call only; the web and finish calls get
        // no header from this method.
        val startRegistrationDataResult =
            creditCardApiClient.startRegister(requestBody, "Bearer $token").nonNull()

        if (startRegistrationDataResult.isRight) {
            val data = startRegistrationDataResult.rightValue.data

            registerId = data.registration_id
            accessKey = data.access_key
            preregisterData = data.preregistration_data
            cardRegistrationUrl = data.card_registration_url
        } else {
            return Either.left(startRegistrationDataResult.leftValue)
        }

        // Card number, expiry and cvc are sent only here, to the URL from the start response,
        // along with its access key and preregistration data.
        val registerResponseBodyResult = creditCardApiClient.webRegister(
            url = cardRegistrationUrl,
            accessKeyRef = accessKey,
            data = preregisterData,
            cardNumber = cardNumber,
            cardExpirationDate = expirationDate,
            cardCvx = cvc
        ).nonNull()

        val registerCardId = if (registerResponseBodyResult.isRight) {
            // The raw response body text becomes the registration_data of the finish request.
            registerResponseBodyResult.rightValue.string()
        } else {
            return Either.left(registerResponseBodyResult.leftValue)
        }

        val requestBodyFinish = FinishRegisterCreditCardRequest(registration_data = registerCardId)

        val finishRegisterDataResult = creditCardApiClient.finishRegister(
            cardRegistrationId = registerId,
            request = requestBodyFinish
        )

        // Only whether the finish call succeeded matters; its response content is discarded.
        return if (finishRegisterDataResult.isRight) {
            Either.right(Unit)
        } else {
            Either.left(finishRegisterDataResult.leftValue)
        }
    }
}
