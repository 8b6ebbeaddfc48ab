/*
 * Converts a remote credit card into the domain CreditCard. It parses the expiry text into a Date
 * and the provider text into a CreditCardType, and either one becomes null when it is absent or
 * cannot be read.
 */
package com.norrorex.main.data.mappers

import com.norrorex.main.data.entities.CreditCardRemoteModel
import com.norrorex.main.domain.entities.CreditCard
import com.norrorex.main.domain.entities.CreditCardType
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CreditCardMapper {

    fun transform(creditCardRemoteModel: CreditCardRemoteModel): CreditCard {
        return CreditCard(
            creditCardRemoteModel.id,
            creditCardRemoteModel.number,
            creditCardRemoteModel.expiration_date?.let { toExpirationDate(it) },
            creditCardRemoteModel.provider?.let { toCreditCardType(it) }
        )
    }

    private fun toExpirationDate(expirationDate: String): Date? {
        return try {
            val dateFormat: DateFormat =
                SimpleDateFormat("MM/yy", Locale.US)
            // For example, "12/25" parses to midnight on 1 December 2025 in the default time zone.
            // Text that cannot be parsed gives null instead of failing the whole card.
            dateFormat.parse(expirationDate)
        } catch (e: ParseException) {
            null
        }
    }

    private fun toCreditCardType(provider: String): CreditCardType? {
        return try {
            // uppercase uses an invariant locale, so "visa" matches a constant named VISA on every
            // device. A name with no matching constant throws, and the throw is caught to give
            // null.
            CreditCardType.valueOf(provider.uppercase())
        } catch (e: Exception) {
            null
        }
    }
}
