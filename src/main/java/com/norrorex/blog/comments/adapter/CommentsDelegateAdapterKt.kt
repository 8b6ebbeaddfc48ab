/*
 * Parses a comment timestamp made of date, a literal T and time, with no zone, into a Calendar in
 * the device's default time zone, and returns null when parsing fails.
 */
package com.norrorex.blog.comments.adapter

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar

internal fun String.getCommentTime(): Calendar? {
    return try {
        val iso8601 = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        val ret = Calendar.getInstance()
        // parse reads from the start and ignores any trailing text, such as a zone suffix.
        ret.time = iso8601.parse(this)
        ret
    } catch (e: ParseException) {
        e.printStackTrace()
        null
    }
}
