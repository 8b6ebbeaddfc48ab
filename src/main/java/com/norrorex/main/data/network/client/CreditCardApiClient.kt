/*
 * Exposes the credit card endpoints of BaseUrl.doctors as blocking calls that return Either
 * results through callHandler. It lists a user's cards and covers the registration calls; this
 * class does not enforce any order between startRegister, webRegister and finishRegister. Right
 * may carry a null body on an empty success.
 */
package com.norrorex.main.data.network.client

import com.norrorex.main.data.entities.CreditCardData
import com.norrorex.main.data.entities.FinishRegisterCreditCardRequest
import com.norrorex.main.data.entities.StartRegisterCreditCardData
import com.norrorex.main.data.entities.StartRegisterCreditCardRequest
import com.norrorex.main.data.network.BaseUrl
import com.norrorex.main.data.network.api.CreditCardApi
import com.norrorex.main.domain.Either
import com.norrorex.chat.domain.Failure
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class CreditCardApiClient(okHttpClient: OkHttpClient) {
    private val service: CreditCardApi = Retrofit.Builder()
        .baseUrl(BaseUrl.doctors)
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(CreditCardApi::class.java)

    fun getCreditCards(currency: String): Either<Failure, CreditCardData?> {
        return callHandler { service.getCreditCards(currency) }
    }

    fun startRegister(
        request: StartRegisterCreditCardRequest,
        token: String,
    ): Either<Failure, StartRegisterCreditCardData?> {
        // The token goes to the service as its own argument, apart from the request object.
        return callHandler { service.startRegister(request, token) }
    }

    fun webRegister(
        url: String,
        accessKeyRef: String,
        data: String,
        cardNumber: String,
        cardExpirationDate: String,
        cardCvx: String,
    ): Either<Failure, ResponseBody?> {
        // Card input is normalized before sending: "4970 1012 3456 7890" becomes
        // "4970101234567890", "12/25" becomes "1225", and " 123 " becomes "123". Only spaces are
        // stripped from the number and only slashes from the date, while trim removes leading and
        // trailing whitespace from the CVX.
        return callHandler {
            service.webRegister(
                url = url,
                accessKeyRef = accessKeyRef,
                data = data,
                cardNumber = cardNumber.replace(" ", ""),
                cardExpirationDate = cardExpirationDate.replace("/", ""),
                cardCvx = cardCvx.trim()
            )
        }
    }

    /**
     * The registration id and the request are passed to the service as they are.
     */
    fun finishRegister(cardRegistrationId: String, request: FinishRegisterCreditCardRequest): Either<Failure, ResponseBody?> {
        return callHandler { service.finishRegister(cardRegistrationId, request) }
    }

}
