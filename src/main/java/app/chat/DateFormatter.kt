/*
 * Formats server date strings and Date values with a caller-given pattern, and checks a date
 * against the current day.
 */
package app.chat

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateFormatter {
    /** A server date (DateFormats.iso) written with [pattern]; empty when it can't be read. */
    @JvmStatic
    fun format(date: String?, pattern: String): String =
        try { SimpleDateFormat(pattern, Locale.getDefault()).format(DateFormats.iso.parse(date!!)!!) } catch (e: Exception) { "" }

    /**
     * Unlike the string overload, a failure here answers null rather than empty text, and the
     * locale can be chosen.
     */
    fun format(date: Date, pattern: String, locale: Locale = Locale.getDefault()): String? =
        runCatching { SimpleDateFormat(pattern, locale).format(date) }.getOrNull()

    fun isToday(date: Date): Boolean =
        DateUtils.isSameDay(Calendar.getInstance().apply { time = date }, Calendar.getInstance())
}
