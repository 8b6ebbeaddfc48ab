package app.chat

import com.norrorex.chat.domain.entities.Allergy

/**
 * Holds allergies in a mutable map keyed by allergy id, and callers change the map directly.
 */
class AllergyCache {
    val allergies: MutableMap<Long, Allergy> = mutableMapOf()
}
