package app.chat

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Date formats of the chat server: report dates (iso, iso8601) and prescription dates (serverFormat). */
object DateFormats {
    val iso = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZ", Locale.ROOT)
    val iso8601 = iso
    val serverFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT)
}

fun String.toDate(format: SimpleDateFormat): Date? = format.parse(this)

/** Prescription dates as the server writes them. */
object ApiDateFormat {
    fun parse(text: String): Date? = DateFormats.serverFormat.parse(text)
}
