/*
 * Builds chat rows from socket JSON and decides where date rows go. from chooses the row type,
 * checking deletion first and then the message kind, and adds 1 for the professional's messages.
 * It then copies the optional fields. needsDateHeader compares the calendar days of two
 * neighbouring rows.
 */
package com.norrorex.chat.domain.entities

import app.chat.DateUtils
import org.json.JSONObject
import java.util.Calendar

/**
 * One row of a chat room. type is the row kind ChatAdapter draws: 0/1 text mine/theirs, 2 date, 3
 * typing, 4/5 image, 6/7 file, 8 alert, 9 system, 10/11 deleted, 12/13 voice note. status: 0
 * sending, 1 sent, 2 received, 3 read.
 */
data class ChatMessage(
    var id: String?,
    var type: Int,
    var time: Long?,
    var status: Int? = null,
    var string: String? = null,
    var thumbUrl: String? = null,
    var imageUrl: String? = null,
    var imageWidth: Long? = null,
    var imageHeight: Long? = null,
    var fileName: String? = null,
    var fileUrl: String? = null,
    var fileSize: Long? = null,
    var durationAttachmentType: String? = null,
    var fromUserHash: String? = null
) {
    companion object {
        const val DATE = 2
        const val TYPING = 3

        /**
         * A socket message; it is the professional's ("theirs") when it comes from
         * professionalHash.
         */
        fun from(json: JSONObject, professionalHash: String?): ChatMessage {
            // theirs is 0 or 1 and is added to a base type, so an image from the professional is 4
            // + 1 = 5. With a null professionalHash, every message counts as mine.
            val theirs = if (professionalHash != null && json.optString("fromUserHash") == professionalHash) 1 else 0
            val attachment = json.optJSONObject("attachment")
            val type = when {
                // Deletion is checked before anything else, so a deleted image from the
                // professional becomes 11, not 5.
                json.has("deletedAt") && !json.isNull("deletedAt") -> 10 + theirs
                json.optString("type") == "image" -> 4 + theirs
                // This must come before the plain file case, or a voice note would become 6 or 7.
                json.optString("type") == "file" && attachment?.optString("type") == "voice_note" -> 12 + theirs
                json.optString("type") == "file" -> 6 + theirs
                json.optString("type") == "alert" -> 8
                json.optString("type") == "system" -> 9
                else -> theirs
            }
            // A numeric time is used first. Otherwise createdAt is parsed, and time stays null
            // when createdAt is missing or parseDate gives null.
            val time = if (json.has("time")) json.getLong("time")
            else json.optString("createdAt").takeIf { it.isNotEmpty() }?.let { DateUtils.parseDate(it)?.time }
            // Empty optional strings become null here. fileName falls back to the message text for
            // every type from 6 up, including alert, system, deleted and voice rows.
            return ChatMessage(
                id = json.optString("id").ifEmpty { json.optString("messageId") },
                type = type,
                time = time,
                status = if (json.has("status")) json.getInt("status") else null,
                string = json.optString("string"),
                thumbUrl = json.optString("thumbUrl").ifEmpty { null },
                imageUrl = json.optString("imageUrl").ifEmpty { null },
                imageWidth = if (json.has("imageWidth")) json.getLong("imageWidth") else null,
                imageHeight = if (json.has("imageHeight")) json.getLong("imageHeight") else null,
                fileName = json.optString("fileName").ifEmpty { if (type >= 6) json.optString("string") else null },
                fileUrl = json.optString("fileUrl").ifEmpty { null },
                fileSize = if (json.has("fileSize")) json.getLong("fileSize") else null,
                durationAttachmentType = attachment?.optString("druatino", "0"),
                fromUserHash = json.optString("fromUserHash").ifEmpty { null }
            )
        }

        /** A date row goes before a message written on another day than the one before it. */
        fun needsDateHeader(previous: ChatMessage?, next: ChatMessage): Boolean {
            // A row with no time gets no header. A missing previous row or a missing previous time
            // gives a header, so the first timed message always gets one.
            val time = next.time ?: return false
            val before = previous?.time ?: return true
            val a = Calendar.getInstance().apply { timeInMillis = before }
            val b = Calendar.getInstance().apply { timeInMillis = time }
            return !DateUtils.isSameDay(a, b)
        }
    }
}
