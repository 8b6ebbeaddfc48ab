/*
 * Maps an ExternalDisease to a domain Disease, copying id, name and description and parsing each
 * of the two optional date strings into a Date.
 */
package app.chat

import com.norrorex.chat.data.entities.ExternalDisease
import com.norrorex.chat.domain.entities.Disease
import java.text.ParseException
import java.text.SimpleDateFormat

// Dates that cannot be parsed are mapped to null
fun toDisease(externalDisease: ExternalDisease): Disease = Disease(
    externalDisease.id,
    externalDisease.name,
    externalDisease.description,
    externalDisease.diagnosis_date?.let {
        try {
            // The quoted 'Z' is matched as a literal letter, so a value such as
            // 2020-01-02T03:04:05.678Z is read in the default time zone.
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").parse(it)
        }catch (e: ParseException){
            null
        }
    },
    externalDisease.resolution_date?.let {
        try {
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").parse(it)
        }catch (e: ParseException){
            null
        }
    },
)
