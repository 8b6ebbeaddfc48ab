/*
 * Maps a remote credit card into the domain CreditCard; unparseable expiration dates or unknown
 * providers become null rather than failing the mapping.
 */
package app.chat

import com.norrorex.chat.data.entities.CreditCardRemoteModel
import com.norrorex.chat.domain.entities.CreditCard
import com.norrorex.chat.domain.entities.CreditCardType
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

object CreditCardMapper {
    @JvmStatic
    fun toCreditCard(creditCardRemoteModel: CreditCardRemoteModel): CreditCard {
        return CreditCard(
            id = creditCardRemoteModel.id,
            number = creditCardRemoteModel.number,
            expirationDate = try {
                creditCardRemoteModel.expiration_date?.let {
                    // Expects month and two-digit year, e.g. "07/26"; the day defaults to the
                    // first.
                    SimpleDateFormat("MM/yy", Locale.US).parse(it)
                }
            } catch (parseException: ParseException) {
                null
            },
            type = try {
                creditCardRemoteModel.provider?.uppercase(Locale.ROOT)?.let {
                    // Upper-cased so lowercase provider text can match enum constant names;
                    // unknown names throw and become null.
                    CreditCardType.valueOf(it)
                }
            } catch (exception: Exception) {
                null
            }
        )
    }
}
