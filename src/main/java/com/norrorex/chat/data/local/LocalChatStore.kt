/*
 * Caches the professionals list in LocalStorage as Gson JSON under "doctors". save replaces the
 * whole list, and professionals parses it again on every read, giving an empty list when nothing
 * is stored.
 */
package com.norrorex.chat.data.local

import app.chat.LocalStorage
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.norrorex.chat.domain.entities.Professional

/**
 * Cache of the last professionals list, kept as JSON under "doctors".
 */
class LocalChatStore(val preferences: LocalStorage) {
    val storage get() = preferences

    val professionals: List<Professional>
        get() = preferences.getString("doctors")?.let {
            // The TypeToken keeps the element type, which a plain List class would lose to
            // erasure.
            Gson().fromJson<List<Professional>>(it, object : TypeToken<List<Professional>>() {}.type)
        } ?: emptyList()

    fun save(professionals: List<Professional>) = preferences.save("doctors", Gson().toJson(professionals))
}
