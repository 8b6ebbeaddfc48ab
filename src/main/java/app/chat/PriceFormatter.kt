package app.chat

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Currency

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
