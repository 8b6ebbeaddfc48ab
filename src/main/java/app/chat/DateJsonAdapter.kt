/*
 * Reads and writes Dates as strings with date, time and a numeric zone offset, using one formatter
 * per adapter instance.
 */
package app.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.text.SimpleDateFormat
import java.util.Date

class DateJsonAdapter : JsonAdapter<Date>() {
    /**
     * SimpleDateFormat keeps mutable parsing state, so both directions lock on it.
     */
    private val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZ")

    override fun fromJson(reader: JsonReader): Date? = reader.nextString().let { synchronized(format) { format.parse(it) } }

    override fun toJson(writer: JsonWriter, value: Date?) {
        writer.value(synchronized(format) { format.format(value) })
    }
}
