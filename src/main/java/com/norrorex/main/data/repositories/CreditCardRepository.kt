/*
 * Contract for reading the card stored for a currency, which is null when there is none, and for
 * registering a new card, which may throw IOException.
 */
package com.norrorex.main.data.repositories

import com.norrorex.main.domain.Either
import com.norrorex.chat.domain.Failure
import com.norrorex.main.domain.entities.CreditCard
import java.io.IOException

interface CreditCardRepository {

    fun getCreditCard(currency: String): Either<Failure, CreditCard?>

    @Throws(IOException::class)
    fun register(
        currency: String,
        cardNumber: String,
        expirationDate: String,
        cvc: String,
        token: String
    ): Either<Failure, Unit>
}
