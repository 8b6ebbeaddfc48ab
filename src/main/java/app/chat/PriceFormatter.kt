package app.chat

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Currency
import java.util.Date
import java.util.Locale

object PriceFormatter {

    fun getCurrencySymbol(code: String?): String {
        return try {
            val currency = Currency.getInstance(code)
            currency.symbol
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Null counts as zero cents; 1999 becomes 19.99, rounded half up to two places.
     */
    fun centsToDecimal(cents: Int?): BigDecimal =
        BigDecimal((cents ?: 0).toDouble() / 100).setScale(2, RoundingMode.HALF_UP)
}

/** An amount in cents as the appointment rows write it: 1999 is "19.99". */
fun Int.format(): String = PriceFormatter.centsToDecimal(this).toPlainString()

/** A currency code as the appointment rows write it: its symbol, empty when unknown. */
fun String?.format(): String = PriceFormatter.getCurrencySymbol(this)

/** A date written with [pattern]. */
fun Date.format(pattern: String, locale: Locale = Locale.getDefault()): String? = DateFormatter.format(this, pattern, locale)
