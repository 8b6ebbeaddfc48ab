/*
 * Checks how ChatMessage.from turns socket JSON into a row kind and fields, and when
 * needsDateHeader asks for a day separator before a row.
 */
package com.norrorex.chat.domain.entities

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChatMessageTest {
    /**
     * The second argument is compared with fromUserHash. The same "string" message maps to a
     * different kind when the sender is "pro" than when it is "me".
     */
    private fun type(json: String) = ChatMessage.from(JSONObject(json), "pro").type

    @Test
    fun socketMessagesMapToTheirRowKinds() {
        assertEquals(0, type("""{"type":"string","fromUserHash":"me"}"""))
        assertEquals(1, type("""{"type":"string","fromUserHash":"pro"}"""))
        assertEquals(4, type("""{"type":"image","fromUserHash":"me"}"""))
        assertEquals(7, type("""{"type":"file","fromUserHash":"pro"}"""))
        // A file with a voice_note attachment maps to a kind separate from a plain file.
        assertEquals(12, type("""{"type":"file","fromUserHash":"me","attachment":{"type":"voice_note","druatino":"4"}}"""))
        assertEquals(8, type("""{"type":"alert"}"""))
        assertEquals(9, type("""{"type":"system"}"""))
        // A deletedAt value replaces the kind the type and sender would give.
        assertEquals(11, type("""{"type":"string","fromUserHash":"pro","deletedAt":"2024-01-02T10:00:00+0000"}"""))
        val voice = ChatMessage.from(JSONObject("""{"id":"v","type":"file","string":"note.m4a","attachment":{"type":"voice_note","druatino":"4"},"time":5}"""), "pro")
        assertEquals("4", voice.durationAttachmentType)
        assertEquals("note.m4a", voice.fileName)
        assertEquals(5L, voice.time)
    }

    @Test
    fun aDateRowStartsEachDay() {
        // Times are epoch milliseconds. Adding 60_000 is one minute later on the same day, so no
        // header; adding 86_400_000 is a full day later, so a new header.
        val morning = ChatMessage("a", 0, 1_700_000_000_000)
        assertTrue(ChatMessage.needsDateHeader(null, morning))
        assertFalse(ChatMessage.needsDateHeader(morning, ChatMessage("b", 1, 1_700_000_000_000 + 60_000)))
        assertTrue(ChatMessage.needsDateHeader(morning, ChatMessage("c", 1, 1_700_000_000_000 + 86_400_000)))
        // A TYPING row with no time gets no header.
        assertFalse(ChatMessage.needsDateHeader(morning, ChatMessage(null, ChatMessage.TYPING, null)))
    }
}
